/*
 * Binds the fragmento_recentes layout, a RelativeLayout root containing a RecyclerView, a
 * SwipeRefreshLayout and two included sub-layouts. For each included sub-layout, bind finds its
 * root by id and hands it to that layout's own binding class. Their children are therefore exposed
 * as nested bindings rather than as direct fields. Lookups run in a fixed order, and the first id
 * that cannot be found aborts binding with an exception.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.galnetra.frasesdemaloka.R;

public final class FragmentRecentesBinding {
  private final RelativeLayout rootView;

  @NonNull
  public final LayoutErroBinding errorBinding;

  @NonNull
  public final LoadBinding loadBinding;

  /**
   * Same object as rootView, cast from the root in bind.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentRecentesBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutErroBinding errorBinding, @NonNull LoadBinding loadBinding,
      @NonNull RelativeLayout container, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.errorBinding = errorBinding;
    this.loadBinding = loadBinding;
    this.container = container;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecentesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the RelativeLayout root, which bind casts. parent is
    // used only for layout params.
    View root = inflater.inflate(R.layout.fragmento_recentes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecentesBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.llErro;
      // Kept as a plain View with no cast, because it is passed straight to
      // LayoutErroBinding.bind.
      View errorBinding = ViewBindings.findChildViewById(rootView, id);
      if (errorBinding == null) {
        break missingId;
      }
      // This nested binding runs before the remaining lookups. Any exception it throws surfaces
      // before llLoad, rvRecentes or swipeRecentes are checked.
      LayoutErroBinding binding_errorBinding = LayoutErroBinding.bind(errorBinding);

      id = R.id.llLoad;
      View loadBinding = ViewBindings.findChildViewById(rootView, id);
      if (loadBinding == null) {
        break missingId;
      }
      LoadBinding binding_loadBinding = LoadBinding.bind(loadBinding);

      // The root is cast before rvRecentes is searched. A root that is not a RelativeLayout
      // therefore fails with a ClassCastException, even when later children are absent.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.rvRecentes;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRecentes;
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      return new FragmentRecentesBinding((RelativeLayout) rootView, binding_errorBinding,
          binding_loadBinding, container, recyclerView, swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
