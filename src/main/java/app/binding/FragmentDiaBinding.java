/*
 * Collects the seven required views of the fragmento_dia layout, whose root is a ScrollView, into
 * one typed object. inflate builds the layout and hands its root to bind, and bind can also wrap a
 * root created elsewhere. bind looks up the children one at a time in a fixed order, reusing id to
 * remember which lookup it is on. It builds the object only when every lookup succeeds.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.galnetra.frasesdemaloka.R;

public final class FragmentDiaBinding {
  /**
   * Kept only to be returned by getRoot. Unlike the other fields, it is not found by id; it is the
   * view passed to bind.
   */
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final ImageView shareImage;

  @NonNull
  public final ImageView copyImage;

  @NonNull
  public final MaterialButton useButton;

  @NonNull
  public final MaterialCardView dayCard;

  @NonNull
  public final FrameLayout adPlaceholder;

  @NonNull
  public final AppCompatTextView dayPhraseText;

  private FragmentDiaBinding(@NonNull ScrollView rootView, @NonNull LinearLayout buttonsLayout,
      @NonNull ImageView shareImage, @NonNull ImageView copyImage,
      @NonNull MaterialButton useButton, @NonNull MaterialCardView dayCard,
      @NonNull FrameLayout adPlaceholder, @NonNull AppCompatTextView dayPhraseText) {
    this.rootView = rootView;
    this.buttonsLayout = buttonsLayout;
    this.shareImage = shareImage;
    this.copyImage = copyImage;
    this.useButton = useButton;
    this.dayCard = dayCard;
    this.adPlaceholder = adPlaceholder;
    this.dayPhraseText = dayPhraseText;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the ScrollView itself, not parent. Attaching is
    // then done just after, depending on the caller's flag.
    View root = inflater.inflate(R.layout.fragmento_dia, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiaBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported when several are absent. A root
      // lacking both botoess and txtFraseDia reports botoess, because the block exits at the first
      // null.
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

      id = R.id.btnUsar;
      MaterialButton useButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (useButton == null) {
        break missingId;
      }

      id = R.id.cardDia;
      MaterialCardView dayCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (dayCard == null) {
        break missingId;
      }

      id = R.id.fl_adplaceholder;
      FrameLayout adPlaceholder = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (adPlaceholder == null) {
        break missingId;
      }

      id = R.id.txtFraseDia;
      AppCompatTextView dayPhraseText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (dayPhraseText == null) {
        break missingId;
      }

      // The ScrollView cast runs only after all seven children are found. A root of another type
      // therefore throws a ClassCastException rather than the missing-view error.
      return new FragmentDiaBinding((ScrollView) rootView, buttonsLayout, shareImage, copyImage,
          useButton, dayCard, adPlaceholder, dayPhraseText);
    }
    // id still holds the id of the lookup that returned null. getResourceName turns it into a
    // readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
