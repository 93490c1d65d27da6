/*
 * Binds bottomsheet_reportar_usuario: a block button, a title text and a ListView under a
 * LinearLayout root. inflate forwards to bind, which checks the three children in order. bind also
 * exposes the root a second time as container. The list uses the same edit_text_feed_back id and
 * ListView type as BottomsheetReportarBinding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.galnetra.frasesdemaloka.R;

public final class ReportarUsuarioBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton blockButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ListView feedbackList;

  /**
   * Set from the cast root, not from an id, so it is always the same object that getRootView
   * returns.
   */
  @NonNull
  public final LinearLayout container;

  private ReportarUsuarioBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton blockButton, @NonNull TextView titleText,
      @NonNull ListView feedbackList, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.blockButton = blockButton;
    this.titleText = titleText;
    this.feedbackList = feedbackList;
    this.container = container;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static ReportarUsuarioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportarUsuarioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false so bind receives the layout root itself; the flag
    // only controls the addView call.
    View root = inflater.inflate(R.layout.bottomsheet_reportar_usuario, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportarUsuarioBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups stop at the first missing id. Without bsTitulo, for example, edit_text_feed_back
      // is never checked and the error names bsTitulo.
      id = R.id.bloquear;
      MaterialButton blockButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (blockButton == null) {
        break missingId;
      }

      id = R.id.bsTitulo;
      // Cast to the framework TextView, so any TextView subclass with this id is accepted.
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.edit_text_feed_back;
      ListView feedbackList = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (feedbackList == null) {
        break missingId;
      }

      // The root cast comes after the three lookups, so it can fail only when all the children
      // exist.
      LinearLayout container = (LinearLayout) rootView;

      return new ReportarUsuarioBinding((LinearLayout) rootView, blockButton, titleText,
          feedbackList, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
