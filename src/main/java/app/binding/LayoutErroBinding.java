/*
 * Binds the layout_erro layout: a LinearLayout root with a MaterialButton and a TextView. The
 * inflate methods build the tree and pass it to bind, which requires both children and throws a
 * NullPointerException naming whichever is found missing first.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.galnetra.frasesdemaloka.R;

public final class LayoutErroBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton buttonTryAgain;

    @NonNull
    public final TextView txtErro;

    private LayoutErroBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton buttonTryAgain,
            @NonNull TextView txtErro) {
        this.rootView = rootView;
        this.buttonTryAgain = buttonTryAgain;
        this.txtErro = txtErro;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutErroBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches; the root is added to parent by hand when attachToParent is true,
     * which then requires parent to be non-null.
     */
    @NonNull
    public static LayoutErroBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_erro, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks button_try_again before txtErro, so if both are absent the message names
     * button_try_again.
     */
    @NonNull
    public static LayoutErroBinding bind(@NonNull View rootView) {
        // On the first missing child view, report its resource name.
        int id;
        missingId: {
            id = R.id.button_try_again;
            MaterialButton buttonTryAgain = ViewBindings.findChildViewById(rootView, id);
            if (buttonTryAgain == null) {
                break missingId;
            }

            id = R.id.txtErro;
            TextView txtErro = ViewBindings.findChildViewById(rootView, id);
            if (txtErro == null) {
                break missingId;
            }

            // The root is cast only after both lookups succeed; a root of another type fails here
            // with ClassCastException.
            return new LayoutErroBinding((LinearLayout) rootView, buttonTryAgain, txtErro);
        }
        // id holds the failed lookup's id; getResourceName expands it to package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
