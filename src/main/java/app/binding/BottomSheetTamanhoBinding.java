/*
 * Gives typed access to the seek bar and two text views of the bottomshet_tamanho layout, whose
 * root is itself the card. inflate builds the layout and passes its root to bind. bind looks up
 * seekTexto, titulo and txtValor in that order and throws on the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.galnetra.frasesdemaloka.R;

public final class BottomSheetTamanhoBinding {
  /**
   * This is the same object as card, because bind casts the root for both.
   */
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView valueText;

  private BottomSheetTamanhoBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView card, @NonNull AppCompatSeekBar seekBar,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView valueText) {
    this.rootView = rootView;
    this.card = card;
    this.seekBar = seekBar;
    this.titleText = titleText;
    this.valueText = valueText;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetTamanhoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottomshet_tamanho, parent, false);
    // Attaching happens only after inflating with attachToRoot false. As a result the inflater
    // returns the card itself rather than parent, and bind sees the root it expects.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetTamanhoBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    missingId: {
      MaterialCardView card = (MaterialCardView) rootView;

      id = R.id.seekTexto;
      AppCompatSeekBar seekBar = (AppCompatSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.titulo;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.txtValor;
      AppCompatTextView valueText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        // Example: a root that lacks only txtValor passes the first two checks. id then equals
        // R.id.txtValor when this break runs, and the thrown message names that id.
        break missingId;
      }

      return new BottomSheetTamanhoBinding((MaterialCardView) rootView, card, seekBar, titleText,
          valueText);
    }
    // Reached only by a break, so id always holds the id whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
