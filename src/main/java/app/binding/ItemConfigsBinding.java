/*
 * Holds typed references to the views of the item_configs layout, whose MaterialCardView root
 * doubles as card. inflate builds the layout and passes its root to bind. bind finds imgIcone,
 * relative_cat and txtCategoria in that order and throws naming the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.galnetra.frasesdemaloka.R;

public final class ItemConfigsBinding {
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final ImageView iconImage;

  /**
   * Found by id relative_cat but typed as a LinearLayout. If the view with that id is of another
   * type, the cast in bind throws a ClassCastException.
   */
  @NonNull
  public final LinearLayout categoryLayout;

  @NonNull
  public final AppCompatTextView categoryText;

  private ItemConfigsBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView card,
      @NonNull ImageView iconImage, @NonNull LinearLayout categoryLayout,
      @NonNull AppCompatTextView categoryText) {
    this.rootView = rootView;
    this.card = card;
    this.iconImage = iconImage;
    this.categoryLayout = categoryLayout;
    this.categoryText = categoryText;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConfigsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the card root rather than parent. Any requested attaching is done
    // afterwards, so bind still receives the card.
    View root = inflater.inflate(R.layout.item_configs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConfigsBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    missingId: {
      // The root cast runs first, so a root of the wrong type fails before any child is checked.
      MaterialCardView card = (MaterialCardView) rootView;

      id = R.id.imgIcone;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.relative_cat;
      LinearLayout categoryLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      // Example: with imgIcone present and relative_cat absent, the block exits here with id equal
      // to R.id.relative_cat, and txtCategoria is never searched.
      if (categoryLayout == null) {
        break missingId;
      }

      id = R.id.txtCategoria;
      AppCompatTextView categoryText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (categoryText == null) {
        break missingId;
      }

      return new ItemConfigsBinding((MaterialCardView) rootView, card, iconImage, categoryLayout,
          categoryText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
