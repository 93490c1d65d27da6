/*
 * Binds the item_frases layout: a MaterialCardView root holding the phrase text, a LinearLayout
 * and three ImageViews. inflate builds the layout and passes its root to bind. bind looks up each
 * child in a fixed order and builds the object only when all are found, throwing on the first id
 * it cannot find.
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

public final class ItemFrasesBinding {
  private final MaterialCardView rootView;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final ImageView shareImage;

  @NonNull
  public final ImageView copyImage;

  @NonNull
  public final ImageView createImage;

  /**
   * The root itself, assigned in bind from a cast of rootView rather than found by id.
   */
  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final AppCompatTextView phraseText;

  private ItemFrasesBinding(@NonNull MaterialCardView rootView,
      @NonNull LinearLayout buttonsLayout, @NonNull ImageView shareImage,
      @NonNull ImageView copyImage, @NonNull ImageView createImage,
      @NonNull MaterialCardView card, @NonNull AppCompatTextView phraseText) {
    this.rootView = rootView;
    this.buttonsLayout = buttonsLayout;
    this.shareImage = shareImage;
    this.copyImage = copyImage;
    this.createImage = createImage;
    this.card = card;
    this.phraseText = phraseText;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFrasesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the card root instead of parent, and parent still supplies the
    // layout params.
    View root = inflater.inflate(R.layout.item_frases, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFrasesBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    missingId: {
      // botoess and the ImageViews are all searched from rootView, not from inside buttonsLayout.
      // They only need to be somewhere beneath the root.
      id = R.id.botoess;
      LinearLayout buttonsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.btn_compartilhar;
      ImageView shareImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (shareImage == null) {
        break missingId;
      }

      id = R.id.btn_copiar;
      ImageView copyImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (copyImage == null) {
        break missingId;
      }

      id = R.id.btn_criarimagem;
      ImageView createImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (createImage == null) {
        break missingId;
      }

      // The cast comes after four lookups. A root of the wrong type is reported as a
      // ClassCastException only when those four children are present.
      MaterialCardView card = (MaterialCardView) rootView;

      id = R.id.txtFrase;
      AppCompatTextView phraseText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (phraseText == null) {
        break missingId;
      }

      return new ItemFrasesBinding((MaterialCardView) rootView, buttonsLayout, shareImage, copyImage,
          createImage, card, phraseText);
    }
    // Example: if btn_criarimagem alone is absent, id holds R.id.btn_criarimagem at the break, and
    // txtFrase is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
