package app.views;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * Finds a view by id below a binding's root, or null when there is none.
 */
public class ViewFinder {

    public static View findChildViewById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    /** The same lookup, typed as the binding's field. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildView(View rootView, int id) {
        return (T) findChildViewById(rootView, id);
    }
}
