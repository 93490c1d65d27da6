/*
 * Binds activity_main, a RelativeLayout screen with an app bar, an animated bottom bar, a floating
 * add button, a profile image, a content container and a title image. The one-argument inflate
 * forwards to the three-argument one, which inflates detached, attaches by hand if asked, and
 * calls bind. bind resolves six ids in a fixed order and builds the holder only when every one is
 * found. Otherwise it throws with the name of the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.galnetra.frasesdemaloka.R;

import nl.joery.animatedbottombar.AnimatedBottomBar;

public final class MainBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout appBar;

  @NonNull
  public final AnimatedBottomBar bottomBar;

  @NonNull
  public final FloatingActionButton addButton;

  @NonNull
  public final ShapeableImageView profileImage;

  /**
   * Found through ll_content_container under the root, so it is a child view and not the root
   * itself.
   */
  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final AppCompatImageView titleImage;

  private MainBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout appBar,
      @NonNull AnimatedBottomBar bottomBar, @NonNull FloatingActionButton addButton,
      @NonNull ShapeableImageView profileImage, @NonNull LinearLayout contentContainer,
      @NonNull AppCompatImageView titleImage) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bottomBar = bottomBar;
    this.addButton = addButton;
    this.profileImage = profileImage;
    this.contentContainer = contentContainer;
    this.titleImage = titleImage;
  }

  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached variant: the returned root has no parent until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches on its own; the flag is applied afterwards with parent.addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appbar;
      RelativeLayout appBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bnview;
      // Cast to the AnimatedBottomBar library type; a view with bnview of any other class throws
      // ClassCastException here.
      AnimatedBottomBar bottomBar = (AnimatedBottomBar) ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.fabAdd;
      FloatingActionButton addButton = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.imgPerfil;
      ShapeableImageView profileImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.ll_content_container;
      LinearLayout contentContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.titulo_tb;
      AppCompatImageView titleImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (titleImage == null) {
        break missingId;
      }

      // Every reference passed here was null-checked above, which is what backs the NonNull
      // annotations on the fields.
      return new MainBinding((RelativeLayout) rootView, appBar, bottomBar, addButton, profileImage,
          contentContainer, titleImage);
    }
    // Reachable only through break missingId, where id still holds the last id assigned, the one
    // whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
