/*
 * Gives typed access to the image and text views of the item_categoria layout, whose root is
 * itself the card. inflate builds the layout and passes its root to bind. bind finds imagem and
 * then txtCategoria, and throws naming the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.galnetra.frasesdemaloka.R;

public final class ItemCategoriaBinding {
  /**
   * The same object as card; getRoot returns it.
   */
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatTextView categoryText;

  private ItemCategoriaBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView card,
      @NonNull AppCompatImageView image, @NonNull AppCompatTextView categoryText) {
    this.rootView = rootView;
    this.card = card;
    this.image = image;
    this.categoryText = categoryText;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoriaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the card itself instead of parent. bind gets the
    // expected root, while parent still sets the layout params.
    View root = inflater.inflate(R.layout.item_categoria, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoriaBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    missingId: {
      // The root is cast before any lookup. A root that is not a MaterialCardView fails with a
      // ClassCastException even if both children exist.
      MaterialCardView card = (MaterialCardView) rootView;

      id = R.id.imagem;
      AppCompatImageView image = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.txtCategoria;
      AppCompatTextView categoryText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (categoryText == null) {
        break missingId;
      }

      return new ItemCategoriaBinding((MaterialCardView) rootView, card, image, categoryText);
    }
    // Reached only through a break, with id naming the lookup that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
