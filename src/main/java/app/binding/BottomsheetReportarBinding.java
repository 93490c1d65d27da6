/*
 * Binds the bottomsheet_reportar layout, a LinearLayout holding one required ListView. inflate
 * creates the tree and delegates to bind. bind checks the list and exposes the root twice, as
 * rootView and as container.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.galnetra.frasesdemaloka.R;

public final class BottomsheetReportarBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView feedbackList;

  /**
   * This is the root itself, not a separate child; it has no id lookup and so can never be the
   * view reported missing.
   */
  @NonNull
  public final LinearLayout container;

  private BottomsheetReportarBinding(@NonNull LinearLayout rootView,
      @NonNull ListView feedbackList, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.feedbackList = feedbackList;
    this.container = container;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static BottomsheetReportarBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetReportarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottomsheet_reportar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetReportarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.edit_text_feed_back;
      // The list is the only required child, and a missing one yields a message naming
      // edit_text_feed_back. A view with that id that is not a ListView throws ClassCastException
      // here instead.
      ListView feedbackList = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (feedbackList == null) {
        break missingId;
      }

      LinearLayout container = (LinearLayout) rootView;

      return new BottomsheetReportarBinding((LinearLayout) rootView, feedbackList, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
