/*
 * Binds the fragmento_usuario layout, whose RelativeLayout root holds a SwipeRefreshLayout, a
 * RecyclerView, two LinearLayouts, another RelativeLayout and an included sub-layout. inflate
 * builds the layout and passes its root to bind. bind searches for each required view in a fixed
 * order and hands the included root to LayoutErroBinding.bind. It throws, naming the first id it
 * cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.galnetra.frasesdemaloka.R;

public final class FragmentUsuarioBinding {
  private final RelativeLayout rootView;

  /**
   * Binding of the include_erro sub-layout, built by LayoutErroBinding.bind from the included
   * root. It and errorLayout come from separate lookups with separate ids.
   */
  @NonNull
  public final LayoutErroBinding errorBinding;

  @NonNull
  public final LinearLayout loadLayout;

  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout loadMoreLayout;

  /**
   * Same object as rootView, taken from the cast root rather than from an id lookup.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentUsuarioBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutErroBinding errorBinding, @NonNull LinearLayout loadLayout,
      @NonNull LinearLayout errorLayout, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout loadMoreLayout, @NonNull RelativeLayout container,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.errorBinding = errorBinding;
    this.loadLayout = loadLayout;
    this.errorLayout = errorLayout;
    this.recyclerView = recyclerView;
    this.loadMoreLayout = loadMoreLayout;
    this.container = container;
    this.swipeRefresh = swipeRefresh;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUsuarioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the RelativeLayout root itself rather than parent, so bind gets
    // the view it expects.
    View root = inflater.inflate(R.layout.fragmento_usuario, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUsuarioBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.include_erro;
      View errorBinding = ViewBindings.findChildViewById(rootView, id);
      if (errorBinding == null) {
        break missingId;
      }
      // An exception from this nested bind propagates out before any of the later ids are
      // searched.
      LayoutErroBinding binding_errorBinding = LayoutErroBinding.bind(errorBinding);

      id = R.id.linear_layout_load_search_fragment;
      LinearLayout loadLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (loadLayout == null) {
        break missingId;
      }

      id = R.id.linear_layout_page_error;
      LinearLayout errorLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view_search_fragment;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.relative_layout_load_more;
      RelativeLayout loadMoreLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (loadMoreLayout == null) {
        break missingId;
      }

      // This cast sits between lookups. A root of the wrong type throws a ClassCastException only
      // if the first five lookups succeed; an earlier absent id is reported first.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.swipe_refreshl_search_fragment;
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      return new FragmentUsuarioBinding((RelativeLayout) rootView, binding_errorBinding, loadLayout,
          errorLayout, recyclerView, loadMoreLayout, container, swipeRefresh);
    }
    // Example: if only swipe_refreshl_search_fragment is absent, every earlier lookup succeeds and
    // id ends as that id, so the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
