/*
 * Binds activity_salvo, a LinearLayout screen with an ad placeholder frame, share and view image
 * controls, a publish button and a toolbar. Both inflate overloads end in bind, which checks five
 * ids in turn and builds the holder only when all are present. The class only holds references and
 * keeps no other state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.galnetra.frasesdemaloka.R;

public final class SalvoBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  /**
   * bind casts to AppCompatImageButton, so the layout must declare that class or a subclass under
   * img_compartilhar.
   */
  @NonNull
  public final AppCompatImageButton shareButton;

  @NonNull
  public final AppCompatImageView verImage;

  @NonNull
  public final MaterialButton publishButton;

  @NonNull
  public final MaterialToolbar toolbar;

  private SalvoBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adContainer,
      @NonNull AppCompatImageButton shareButton, @NonNull AppCompatImageView verImage,
      @NonNull MaterialButton publishButton, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.shareButton = shareButton;
    this.verImage = verImage;
    this.publishButton = publishButton;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static SalvoBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): nothing is attached, and the caller must place
    // the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SalvoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation is always detached and attaching happens afterwards, which keeps the returned view
    // as the layout root that bind casts to LinearLayout.
    View root = inflater.inflate(R.layout.activity_salvo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SalvoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The five lookups follow the field order, and the first null breaks out with id still set,
      // so the message names exactly that view.
      id = R.id.fl_adplaceholder;
      FrameLayout adContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.img_compartilhar;
      AppCompatImageButton shareButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.imgVer;
      AppCompatImageView verImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (verImage == null) {
        break missingId;
      }

      id = R.id.publicar;
      MaterialButton publishButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (publishButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // MaterialToolbar here, as in PoliticasBinding, while UsuarioBinding casts the same toolbar
      // id to the androidx Toolbar.
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Every argument was null-checked above, so only the root cast can still fail, with
      // ClassCastException.
      return new SalvoBinding((LinearLayout) rootView, adContainer, shareButton, verImage,
          publishButton, toolbar);
    }
    // getResourceName yields the full resource name of the failed id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
