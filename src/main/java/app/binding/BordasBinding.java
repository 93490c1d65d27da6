/*
 * Wraps the bottomshet_bordas layout, whose root is a MaterialCardView, so callers get its seek
 * bar and two text views as typed fields. inflate builds the view tree and passes it to bind. bind
 * can also be called on a tree inflated elsewhere; it resolves each child by id and builds the
 * immutable holder.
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

public final class BordasBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView valueText;

  private BordasBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView cardView,
      @NonNull AppCompatSeekBar seekBar, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView valueText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.seekBar = seekBar;
    this.titleText = titleText;
    this.valueText = valueText;
  }

  @NonNull
  public MaterialCardView getRootView() {
    return rootView;
  }

  @NonNull
  public static BordasBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation is always detached, and attachToParent is applied by hand afterwards. This keeps
    // the returned view as the layout's own root, which bind casts. Passing true with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.bottomshet_bordas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BordasBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cast runs before any lookup, so a root that is not a MaterialCardView throws
      // ClassCastException rather than the missing-id message.
      MaterialCardView cardView = (MaterialCardView) rootView;

      // id is assigned before each lookup, so after a break out of missingId the code below still
      // holds the id that failed. For example, if titulo is absent, the message names titulo, not
      // seekTexto.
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
        break missingId;
      }

      return new BordasBinding((MaterialCardView) rootView, cardView, seekBar, titleText,
          valueText);
    }
    // Reached only through a break; getResourceName turns the int id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
