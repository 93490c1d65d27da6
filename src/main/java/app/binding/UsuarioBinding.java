/*
 * Binds activity_usuario, a CoordinatorLayout screen with a profile card, follow and edit buttons,
 * four social-link images, follower, following and status counters, a report image, a toolbar and
 * a fragment frame. inflate builds the tree detached, attaches it if asked, and hands it to bind.
 * bind looks up twenty-one children by id in a fixed order, casting the root for mainLayout
 * partway through. It builds the holder only when every lookup succeeds, and otherwise throws
 * naming the first id that was not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.galnetra.frasesdemaloka.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class UsuarioBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatTextView notice;

  @NonNull
  public final MaterialButton followButton;

  @NonNull
  public final MaterialButton editUserButton;

  /**
   * bind casts the view with id cardView to RelativeLayout, so the layout must declare a
   * RelativeLayout or a subclass there.
   */
  @NonNull
  public final RelativeLayout cardView;

  /**
   * Same object as rootView; it comes from casting the root, not from an id lookup, so it can
   * never be the view reported missing.
   */
  @NonNull
  public final CoordinatorLayout mainLayout;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView emailImage;

  @NonNull
  public final ImageView facebookImage;

  @NonNull
  public final ImageView instagramImage;

  @NonNull
  public final ImageView twitterImage;

  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final LinearLayout followersLayout;

  @NonNull
  public final LinearLayout followingLayout;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final LinearLayout redesLayout;

  @NonNull
  public final LinearLayout infosLayout;

  @NonNull
  public final ImageView reportImage;

  @NonNull
  public final TextView followingCount;

  @NonNull
  public final TextView profileName;

  @NonNull
  public final TextView statusCount;

  /**
   * The androidx.appcompat Toolbar, not the MaterialToolbar used by PoliticasBinding and
   * SalvoBinding. MaterialToolbar extends this class, so either one in the layout passes the cast.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView followersText;

  /**
   * Private, so instances come only from bind, which guarantees every argument is non-null.
   * Several neighbouring parameters share a type, so a swapped argument would still compile and
   * silently bind the wrong view.
   */
  private UsuarioBinding(@NonNull CoordinatorLayout rootView, @NonNull AppCompatTextView notice,
      @NonNull MaterialButton followButton, @NonNull MaterialButton editUserButton,
      @NonNull RelativeLayout cardView, @NonNull CoordinatorLayout mainLayout,
      @NonNull FrameLayout fragmentContainer, @NonNull ImageView emailImage,
      @NonNull ImageView facebookImage, @NonNull ImageView instagramImage,
      @NonNull ImageView twitterImage, @NonNull CircleImageView profileImage,
      @NonNull LinearLayout followersLayout, @NonNull LinearLayout followingLayout,
      @NonNull LinearLayout statusLayout, @NonNull LinearLayout redesLayout,
      @NonNull LinearLayout infosLayout, @NonNull ImageView reportImage,
      @NonNull TextView followingCount, @NonNull TextView profileName,
      @NonNull TextView statusCount, @NonNull Toolbar toolbar, @NonNull TextView followersText) {
    this.rootView = rootView;
    this.notice = notice;
    this.followButton = followButton;
    this.editUserButton = editUserButton;
    this.cardView = cardView;
    this.mainLayout = mainLayout;
    this.fragmentContainer = fragmentContainer;
    this.emailImage = emailImage;
    this.facebookImage = facebookImage;
    this.instagramImage = instagramImage;
    this.twitterImage = twitterImage;
    this.profileImage = profileImage;
    this.followersLayout = followersLayout;
    this.followingLayout = followingLayout;
    this.statusLayout = statusLayout;
    this.redesLayout = redesLayout;
    this.infosLayout = infosLayout;
    this.reportImage = reportImage;
    this.followingCount = followingCount;
    this.profileName = profileName;
    this.statusCount = statusCount;
    this.toolbar = toolbar;
    this.followersText = followersText;
  }

  @NonNull
  public CoordinatorLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static UsuarioBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached shorthand with a null parent and attach set to false, so the caller must place the
    // returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UsuarioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so that the returned view is the CoordinatorLayout root that bind
    // casts. Attaching then happens via addView, which throws NullPointerException if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_usuario, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UsuarioBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id tracks the current lookup, and every failure path uses break missingId, so the code
      // after the block always sees the id that returned null.
      id = R.id.aviso;
      AppCompatTextView notice = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (notice == null) {
        break missingId;
      }

      id = R.id.btn_seguir;
      // Cast to MaterialButton; a plain Button with btn_seguir throws ClassCastException rather
      // than the missing-view error.
      MaterialButton followButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }

      id = R.id.button_edit_user_activity;
      MaterialButton editUserButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (editUserButton == null) {
        break missingId;
      }

      id = R.id.cardView;
      RelativeLayout cardView = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // This root cast has no id and sits between lookups. A root that is not a CoordinatorLayout
      // fails here with ClassCastException after aviso, btn_seguir, button_edit_user_activity and
      // cardView were found, before fragmento is checked.
      CoordinatorLayout mainLayout = (CoordinatorLayout) rootView;

      id = R.id.fragmento;
      FrameLayout fragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The four social-link images are checked in the order email, facebook, instagram, twitter;
      // if two are missing, only the earlier one is reported.
      id = R.id.image_view_activity_user_email;
      ImageView emailImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (emailImage == null) {
        break missingId;
      }

      id = R.id.image_view_activity_user_facebook;
      ImageView facebookImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (facebookImage == null) {
        break missingId;
      }

      id = R.id.image_view_activity_user_instagram;
      ImageView instagramImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (instagramImage == null) {
        break missingId;
      }

      id = R.id.image_view_activity_user_twitter;
      ImageView twitterImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (twitterImage == null) {
        break missingId;
      }

      // Cast to the circleimageview library's CircleImageView; a standard ImageView under this id
      // fails the cast.
      id = R.id.image_view_profile_user_activity;
      CircleImageView profileImage = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      // Five LinearLayout lookups follow, and each accepts a LinearLayout or any subclass declared
      // under its id.
      id = R.id.linear_layout_followers;
      LinearLayout followersLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (followersLayout == null) {
        break missingId;
      }

      id = R.id.linear_layout_following;
      LinearLayout followingLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (followingLayout == null) {
        break missingId;
      }

      id = R.id.linear_layout_status;
      LinearLayout statusLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.linear_redes;
      LinearLayout redesLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (redesLayout == null) {
        break missingId;
      }

      id = R.id.llinfos;
      LinearLayout infosLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (infosLayout == null) {
        break missingId;
      }

      id = R.id.reportar;
      ImageView reportImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (reportImage == null) {
        break missingId;
      }

      // Three plain TextView casts follow for the counts and name, so AppCompat or Material text
      // views with these ids also pass.
      id = R.id.text_view_following_count_activity_user;
      TextView followingCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (followingCount == null) {
        break missingId;
      }

      id = R.id.text_view_profile_user_activity;
      TextView profileName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (profileName == null) {
        break missingId;
      }

      id = R.id.text_view_status_count_activity_user;
      TextView statusCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusCount == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtSeguidoresUsuario;
      TextView followersText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (followersText == null) {
        break missingId;
      }

      // This argument list must stay in the same order as the constructor's parameters; reordering
      // either side alone silently binds same-typed views to the wrong fields.
      return new UsuarioBinding((CoordinatorLayout) rootView, notice, followButton, editUserButton,
          cardView, mainLayout, fragmentContainer, emailImage, facebookImage, instagramImage,
          twitterImage, profileImage, followersLayout, followingLayout, statusLayout, redesLayout,
          infosLayout, reportImage, followingCount, profileName, statusCount, toolbar,
          followersText);
    }
    // Built only after a break; the message carries the full resource name of the failed id, in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
