/*
 * Keeps references to the views of the activity_editar layout, found once by bind so later code
 * can use them directly. The inflate methods build the view tree and pass its root to bind, which
 * checks each required child in order and throws a NullPointerException naming the first absent
 * id. The root doubles as the relativeLayout field, so that entry needs no lookup and cannot be
 * the missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.galnetra.frasesdemaloka.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityEditarBinding {
    /**
     * Private root returned by getRoot; the same object is also exposed publicly as
     * relativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final MaterialButton editButton;

    @NonNull
    public final TextInputEditText editInputName;

    @NonNull
    public final ImageView imageViewEditActivityNameEditPhoto;

    @NonNull
    public final CircleImageView imageViewEditActivityUserProfile;

    @NonNull
    public final ImageView imgFechar;

    /**
     * Not a child view: bind stores the root here, so this is identical to what getRoot returns.
     */
    @NonNull
    public final RelativeLayout relativeLayout;

    @NonNull
    public final ProgressBar progresso;

    @NonNull
    public final TextView textViewNameUser;

    /**
     * Private; only bind builds instances, after checking each looked-up argument for null.
     */
    private ActivityEditarBinding(@NonNull RelativeLayout rootView,
            @NonNull MaterialButton editButton, @NonNull TextInputEditText editInputName,
            @NonNull ImageView imageViewEditActivityNameEditPhoto,
            @NonNull CircleImageView imageViewEditActivityUserProfile,
            @NonNull ImageView imgFechar, @NonNull RelativeLayout relativeLayout,
            @NonNull ProgressBar progresso, @NonNull TextView textViewNameUser) {
        this.rootView = rootView;
        this.editButton = editButton;
        this.editInputName = editInputName;
        this.imageViewEditActivityNameEditPhoto = imageViewEditActivityNameEditPhoto;
        this.imageViewEditActivityUserProfile = imageViewEditActivityUserProfile;
        this.imgFechar = imgFechar;
        this.relativeLayout = relativeLayout;
        this.progresso = progresso;
        this.textViewNameUser = textViewNameUser;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's own layout attributes are not turned into layout parameters and
     * nothing is attached.
     */
    @NonNull
    public static ActivityEditarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching, then adds the root to parent itself when attachToParent is true,
     * which requires parent to be non-null.
     */
    @NonNull
    public static ActivityEditarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_editar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a RelativeLayout; any other type fails with ClassCastException at the cast
     * that fills relativeLayout, after the first five lookups but before progresso and
     * text_view_name_user are searched.
     */
    @NonNull
    public static ActivityEditarBinding bind(@NonNull View rootView) {
        // On the first missing child view, report its resource name.
        int id;
        missingId: {
            id = R.id.edit_button;
            MaterialButton editButton = ViewBindings.findChildViewById(rootView, id);
            if (editButton == null) {
                break missingId;
            }

            id = R.id.edit_input_name;
            TextInputEditText editInputName = ViewBindings.findChildViewById(rootView, id);
            if (editInputName == null) {
                break missingId;
            }

            // Lookup order follows the fields, so if both profile image views are missing, only
            // image_view_edit_activity_name_edit_photo is reported.
            id = R.id.image_view_edit_activity_name_edit_photo;
            ImageView imageViewEditActivityNameEditPhoto = ViewBindings.findChildViewById(rootView, id);
            if (imageViewEditActivityNameEditPhoto == null) {
                break missingId;
            }

            id = R.id.image_view_edit_activity_user_profile;
            CircleImageView imageViewEditActivityUserProfile = ViewBindings.findChildViewById(rootView, id);
            if (imageViewEditActivityUserProfile == null) {
                break missingId;
            }

            id = R.id.img_fechar;
            ImageView imgFechar = ViewBindings.findChildViewById(rootView, id);
            if (imgFechar == null) {
                break missingId;
            }

            // This cast records no id, so a wrong root type skips the missing-id message and
            // throws its own exception instead.
            RelativeLayout relativeLayout = (RelativeLayout) rootView;

            id = R.id.progresso;
            ProgressBar progresso = ViewBindings.findChildViewById(rootView, id);
            if (progresso == null) {
                break missingId;
            }

            id = R.id.text_view_name_user;
            TextView textViewNameUser = ViewBindings.findChildViewById(rootView, id);
            if (textViewNameUser == null) {
                break missingId;
            }

            return new ActivityEditarBinding((RelativeLayout) rootView, editButton, editInputName,
                    imageViewEditActivityNameEditPhoto, imageViewEditActivityUserProfile, imgFechar,
                    relativeLayout, progresso, textViewNameUser);
        }
        // id still holds the failing lookup's id, because each break comes right after the
        // assignment it tested.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
