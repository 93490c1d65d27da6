/*
 * Binds the item_post layout to typed fields. inflate creates the layout and hands its root to
 * bind. bind looks up each child by id in a fixed order and either builds the binding or throws,
 * naming the first id it could not find. The private constructor means an instance only ever comes
 * out of a full, successful bind. Callers use getRoot for the row view and the public fields to
 * fill the post's picture, author, progress, like and share views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.galnetra.frasesdemaloka.R;
import com.like.LikeButton;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the views of item_post, one post of the feed. Every child is required, and the root must
 * be a LinearLayout.
 */
public final class ItemPostBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each public field is the view found in bind under the id written next to it, e.g.
     * backgroundImage under imgPost.
     */
    @NonNull
    public final ImageView backgroundImage;

    @NonNull
    public final CircleImageView profileImage;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final ImageView menuButton;

    @NonNull
    public final ImageView deleteButton;

    /**
     * llProgresso group; progressBar and progressText are looked up separately from it.
     */
    @NonNull
    public final LinearLayout progressGroup;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView progressText;

    /**
     * Typed as LikeButton, so bind fails with ClassCastException if btnCurtir is a view of another
     * type.
     */
    @NonNull
    public final LikeButton likeButton;

    @NonNull
    public final TextView likeCountText;

    @NonNull
    public final ImageView shareButton;

    @NonNull
    public final TextView shareCountText;

    private ItemPostBinding(@NonNull LinearLayout rootView, @NonNull ImageView backgroundImage,
            @NonNull CircleImageView profileImage, @NonNull TextView nameText,
            @NonNull ImageView menuButton, @NonNull ImageView deleteButton,
            @NonNull LinearLayout progressGroup, @NonNull ProgressBar progressBar,
            @NonNull TextView progressText, @NonNull LikeButton likeButton,
            @NonNull TextView likeCountText, @NonNull ImageView shareButton,
            @NonNull TextView shareCountText) {
        this.rootView = rootView;
        this.backgroundImage = backgroundImage;
        this.profileImage = profileImage;
        this.nameText = nameText;
        this.menuButton = menuButton;
        this.deleteButton = deleteButton;
        this.progressGroup = progressGroup;
        this.progressBar = progressBar;
        this.progressText = progressText;
        this.likeButton = likeButton;
        this.likeCountText = likeCountText;
        this.shareButton = shareButton;
        this.shareCountText = shareCountText;
    }

    /**
     * Returns the same root view for the life of the binding.
     */
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Gives the same result as calling bind on a freshly inflated item_post.
     */
    @NonNull
    public static ItemPostBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so bind gets the layout root. The parent, when given, still supplies
        // layout params. attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.item_post, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPostBinding bind(@NonNull View rootView) {
        // The id is updated before each check, so a break leaves the id of the first missing view
        // for the message below.
        int id;
        // Labeled block. Each failed lookup breaks out to the throw below, and a full success
        // returns from inside. So the code after the block runs only when a view is missing.
        missingId: {
            id = R.id.imgPost;
            // findChildViewById searches below rootView. The cast throws ClassCastException, not
            // the NullPointerException at the end, if the id belongs to a view of another type.
            ImageView backgroundImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (backgroundImage == null) {
                break missingId;
            }

            id = R.id.imgPerfilPost;
            CircleImageView profileImage = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
            if (profileImage == null) {
                break missingId;
            }

            id = R.id.txtNomePost;
            TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.btnMenuPost;
            ImageView menuButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (menuButton == null) {
                break missingId;
            }

            id = R.id.btnApagarPost;
            ImageView deleteButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (deleteButton == null) {
                break missingId;
            }

            id = R.id.llProgresso;
            LinearLayout progressGroup = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (progressGroup == null) {
                break missingId;
            }

            id = R.id.progressoPost;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.txtProgresso;
            TextView progressText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (progressText == null) {
                break missingId;
            }

            id = R.id.btnCurtir;
            LikeButton likeButton = (LikeButton) ViewBindings.findChildViewById(rootView, id);
            if (likeButton == null) {
                break missingId;
            }

            id = R.id.txtCurtidas;
            TextView likeCountText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (likeCountText == null) {
                break missingId;
            }

            id = R.id.btnCompartilharPost;
            ImageView shareButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (shareButton == null) {
                break missingId;
            }

            id = R.id.txtCompartilhamentos;
            TextView shareCountText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (shareCountText == null) {
                break missingId;
            }

            // The root cast throws ClassCastException when the layout's root is not a
            // LinearLayout, even after every child was found.
            return new ItemPostBinding((LinearLayout) rootView, backgroundImage, profileImage,
                    nameText, menuButton, deleteButton, progressGroup, progressBar, progressText,
                    likeButton, likeCountText, shareButton, shareCountText);
        }
        // Turns the numeric id into its resource name, so the message names the missing view
        // instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException although nothing was dereferenced. Catching code sees the
        // missing view's name only in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
