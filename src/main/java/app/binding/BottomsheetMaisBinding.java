/*
 * Holds the two text views of the bottomsheet_mais layout, whose root is a LinearLayout. Callers
 * either inflate, which builds and binds in one step, or call bind on an existing tree. Both paths
 * end in bind, which checks both children before building the holder.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import com.galnetra.frasesdemaloka.R;

public final class BottomsheetMaisBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView createButton;

  @NonNull
  public final AppCompatTextView sendButton;

  private BottomsheetMaisBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView createButton, @NonNull AppCompatTextView sendButton) {
    this.rootView = rootView;
    this.createButton = createButton;
    this.sendButton = sendButton;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static BottomsheetMaisBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent and no attaching, so the caller must place getRootView() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetMaisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation; passing true with a null parent makes
    // parent.addView throw NullPointerException.
    View root = inflater.inflate(R.layout.bottomsheet_mais, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetMaisBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order and stop at the first absent id. If both views are missing,
      // only ll_criar is reported.
      id = R.id.ll_criar;
      AppCompatTextView createButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (createButton == null) {
        break missingId;
      }

      id = R.id.ll_enviar;
      AppCompatTextView sendButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a wrong root type shows up as
      // ClassCastException only when the children exist.
      return new BottomsheetMaisBinding((LinearLayout) rootView, createButton, sendButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
