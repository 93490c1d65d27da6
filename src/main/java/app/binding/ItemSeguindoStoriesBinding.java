/*
 * Binds the item_seguindo_stories layout, whose LinearLayout root is exposed both by getRoot and
 * as itemLayout, along with a CircleImageView and a TextView found by id. Unlike the other
 * bindings here, only the three-argument inflate exists, so callers always state a parent and
 * whether to attach.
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

import com.galnetra.frasesdemaloka.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemSeguindoStoriesBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CircleImageView imageViewFollowIten;

    /**
     * The root itself, not a child: bind assigns rootView here.
     */
    @NonNull
    public final LinearLayout itemLayout;

    @NonNull
    public final TextView textViewFollowItmeLabel;

    private ItemSeguindoStoriesBinding(@NonNull LinearLayout rootView,
            @NonNull CircleImageView imageViewFollowIten, @NonNull LinearLayout itemLayout,
            @NonNull TextView textViewFollowItmeLabel) {
        this.rootView = rootView;
        this.imageViewFollowIten = imageViewFollowIten;
        this.itemLayout = itemLayout;
        this.textViewFollowItmeLabel = textViewFollowItmeLabel;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The root is added to parent only after inflation and only when attachToParent is true; a
     * null parent is fine when it is false.
     */
    @NonNull
    public static ItemSeguindoStoriesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_seguindo_stories, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSeguindoStoriesBinding bind(@NonNull View rootView) {
        // On the first missing child view, report its resource name.
        int id;
        missingId: {
            id = R.id.image_view_follow_iten;
            CircleImageView imageViewFollowIten = ViewBindings.findChildViewById(rootView, id);
            if (imageViewFollowIten == null) {
                break missingId;
            }

            // Cast between the two lookups, so a root that is not a LinearLayout throws
            // ClassCastException before text_view_follow_itme_label is searched and without any
            // missing-id message.
            LinearLayout itemLayout = (LinearLayout) rootView;

            id = R.id.text_view_follow_itme_label;
            TextView textViewFollowItmeLabel = ViewBindings.findChildViewById(rootView, id);
            if (textViewFollowItmeLabel == null) {
                break missingId;
            }

            return new ItemSeguindoStoriesBinding((LinearLayout) rootView, imageViewFollowIten,
                    itemLayout, textViewFollowItmeLabel);
        }
        // Reached only by a break, with id set to the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
