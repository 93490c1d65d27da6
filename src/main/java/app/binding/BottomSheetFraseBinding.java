/*
 * Holds typed references to the required views of the bottomshet_frase layout, so callers avoid
 * repeated lookups and casts. inflate builds the layout and hands its root to bind, and bind can
 * also be called on a root that already exists. bind looks up the five children in a fixed order
 * and builds the object only when all of them are found; otherwise it throws, naming the first id
 * it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.galnetra.frasesdemaloka.R;

public final class BottomSheetFraseBinding {
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final AppCompatTextView applyButton;

  @NonNull
  public final MaterialButton closeButton;

  @NonNull
  public final TextInputEditText fraseInput;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final TextView adText;

  private BottomSheetFraseBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView card, @NonNull AppCompatTextView applyButton,
      @NonNull MaterialButton closeButton, @NonNull TextInputEditText fraseInput,
      @NonNull AppCompatTextView titleText, @NonNull TextView adText) {
    this.rootView = rootView;
    this.card = card;
    this.applyButton = applyButton;
    this.closeButton = closeButton;
    this.fraseInput = fraseInput;
    this.titleText = titleText;
    this.adText = adText;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetFraseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching still gives the root layout params from parent.
    // It also returns the layout's own root rather than parent, which is what bind needs.
    View root = inflater.inflate(R.layout.bottomshet_frase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetFraseBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    missingId: {
      // The root and card are the same object. A root that is not a MaterialCardView fails here
      // with a ClassCastException.
      MaterialCardView card = (MaterialCardView) rootView;

      id = R.id.btn_aplicar;
      AppCompatTextView applyButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      // Example: if btn_aplicar is found but btn_fechar is not, id holds R.id.btn_fechar when the
      // break runs, so the message names it and the later views are never looked up.
      id = R.id.btn_fechar;
      MaterialButton closeButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.edit_frase;
      TextInputEditText fraseInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (fraseInput == null) {
        break missingId;
      }

      id = R.id.titulo;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.txt_ad;
      TextView adText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (adText == null) {
        break missingId;
      }

      return new BottomSheetFraseBinding((MaterialCardView) rootView, card, applyButton,
          closeButton, fraseInput, titleText, adText);
    }
    // Reached only by a break. getResourceName turns the numeric id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
