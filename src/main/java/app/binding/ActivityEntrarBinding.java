/*
 * Gives typed access to the seven required children of the activity_entrar layout and to its
 * RelativeLayout root. The inflate methods only produce a root and delegate to bind. bind finds
 * each child by id in a fixed order, stops at the first absent one and reports it through a
 * NullPointerException carrying its resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.galnetra.frasesdemaloka.R;

public final class ActivityEntrarBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout btnGoogle;

    @NonNull
    public final CheckBox checkbox;

    /**
     * Named closeImage, but bind fills it from the id img_fechar, which several other bindings in
     * this package also look up.
     */
    @NonNull
    public final ImageView closeImage;

    @NonNull
    public final LinearLayout ll;

    @NonNull
    public final TextView politica;

    @NonNull
    public final RelativeLayout rlTb;

    @NonNull
    public final TextView termos;

    /**
     * Private; bind is the only caller, and passes only views it has already checked for null.
     */
    private ActivityEntrarBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout btnGoogle, @NonNull CheckBox checkbox,
            @NonNull ImageView closeImage, @NonNull LinearLayout ll, @NonNull TextView politica,
            @NonNull RelativeLayout rlTb, @NonNull TextView termos) {
        this.rootView = rootView;
        this.btnGoogle = btnGoogle;
        this.checkbox = checkbox;
        this.closeImage = closeImage;
        this.ll = ll;
        this.politica = politica;
        this.rlTb = rlTb;
        this.termos = termos;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEntrarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching and adds the root by hand when asked; attachToParent true with a
     * null parent fails at addView.
     */
    @NonNull
    public static ActivityEntrarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_entrar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root is cast to RelativeLayout only in the final return, after all seven lookups
     * succeed, so a wrong root type shows up as ClassCastException there, not as a missing-id
     * error.
     */
    @NonNull
    public static ActivityEntrarBinding bind(@NonNull View rootView) {
        // On the first missing child view, report its resource name.
        int id;
        missingId: {
            id = R.id.btn_google;
            RelativeLayout btnGoogle = ViewBindings.findChildViewById(rootView, id);
            if (btnGoogle == null) {
                break missingId;
            }

            id = R.id.checkbox;
            CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
            if (checkbox == null) {
                break missingId;
            }

            // Lookups are confined to the tree under rootView, so sharing img_fechar with other
            // layouts does not mix up their views.
            id = R.id.img_fechar;
            ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
            if (closeImage == null) {
                break missingId;
            }

            id = R.id.ll;
            LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
            if (ll == null) {
                break missingId;
            }

            id = R.id.politica;
            TextView politica = ViewBindings.findChildViewById(rootView, id);
            if (politica == null) {
                break missingId;
            }

            id = R.id.rlTb;
            RelativeLayout rlTb = ViewBindings.findChildViewById(rootView, id);
            if (rlTb == null) {
                break missingId;
            }

            id = R.id.termos;
            TextView termos = ViewBindings.findChildViewById(rootView, id);
            if (termos == null) {
                break missingId;
            }

            return new ActivityEntrarBinding((RelativeLayout) rootView, btnGoogle, checkbox,
                    closeImage, ll, politica, rlTb, termos);
        }
        // Because id was set just before the failed lookup, this names exactly the view that was
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
