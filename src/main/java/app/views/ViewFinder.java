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

    public static View findChildView(View rootView, int id) {
        return findChildViewById(rootView, id);
    }
}
