/*
 * Wraps the root of the load layout. inflate creates the layout unattached and passes its root to
 * bind, which only casts it, so there are no child views to check and no missing-id error.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnetra.frasesdemaloka.R;

/**
 * Holds the root of load, the "loading more" row under the list. The root must be a LinearLayout.
 */
public final class LoadBinding {
    /**
     * Set once in the constructor; getRoot hands back this same view every time.
     */
    @NonNull
    private final LinearLayout rootView;

    private LoadBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so bind gets the layout root. attachToParent true with a null parent
        // throws at addView.
        View root = inflater.inflate(R.layout.load, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoadBinding bind(@NonNull View rootView) {
        // No child is looked up, so only a root of another type can fail, with ClassCastException.
        return new LoadBinding((LinearLayout) rootView);
    }
}
