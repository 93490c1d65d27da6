/*
 * Binds item_minha_frase, one posted image in a grid. inflate creates the layout and passes its
 * root to bind. bind finds the image, the delete button and the highlight view in that order, and
 * either returns a binding or throws with the resource name of the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.galnetra.frasesdemaloka.R;

/**
 * Item binding for item_minha_frase: one posted image with its delete button and highlight mark.
 */
public final class OwnPhraseItemBinding {
  private final FrameLayout rootView;

  @NonNull
  public final ImageView phraseImage;

  @NonNull
  public final TextView deleteButton;

  @NonNull
  public final View highlightView;

  private OwnPhraseItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView phraseImage,
      @NonNull TextView deleteButton, @NonNull View highlightView) {
    this.rootView = rootView;
    this.phraseImage = phraseImage;
    this.deleteButton = deleteButton;
    this.highlightView = highlightView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OwnPhraseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root. A true attachToParent with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.item_minha_frase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OwnPhraseItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    // Success returns from inside this block, so the throw after it runs only on a break.
    missingId: {
      id = R.id.imagem_minha_frase;
      ImageView phraseImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (phraseImage == null) {
        break missingId;
      }

      id = R.id.apagar_minha_frase;
      TextView deleteButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.destaque_minha_frase;
      // Fetched as a plain View with no cast, so any view type under destaque_minha_frase passes
      // here.
      View highlightView = ViewBindings.findChildViewById(rootView, id);
      if (highlightView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a FrameLayout.
      return new OwnPhraseItemBinding((FrameLayout) rootView, phraseImage, deleteButton,
          highlightView);
    }
    // Gives the missing view's resource name for the message instead of the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
