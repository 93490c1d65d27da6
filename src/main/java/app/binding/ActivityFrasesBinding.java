/*
 * Binds the activity_frases layout: a RelativeLayout root holding a LinearLayout, a RecyclerView
 * and a MaterialToolbar. The inflate methods delegate to bind, which finds those three children by
 * id and throws a NullPointerException naming the first absent one.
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
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.galnetra.frasesdemaloka.R;

public final class ActivityFrasesBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout adView;

    @NonNull
    public final RecyclerView recycleviewFrases;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Private; reached only through bind, after all three children are found.
     */
    private ActivityFrasesBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout adView, @NonNull RecyclerView recycleviewFrases,
            @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.adView = adView;
        this.recycleviewFrases = recycleviewFrases;
        this.toolbar = toolbar;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFrasesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Never attaches during inflation; the root is added to parent afterwards when requested, so
     * attachToParent true needs a non-null parent.
     */
    @NonNull
    public static ActivityFrasesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_frases, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches in the order adView, recycleview_frases, toolbar; if the last two are both missing,
     * only recycleview_frases is named.
     */
    @NonNull
    public static ActivityFrasesBinding bind(@NonNull View rootView) {
        // On the first missing child view, report its resource name.
        int id;
        missingId: {
            id = R.id.adView;
            LinearLayout adView = ViewBindings.findChildViewById(rootView, id);
            if (adView == null) {
                break missingId;
            }

            id = R.id.recycleview_frases;
            RecyclerView recycleviewFrases = ViewBindings.findChildViewById(rootView, id);
            if (recycleviewFrases == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root is cast only here, after all three lookups succeed, so a root that is not a
            // RelativeLayout fails with ClassCastException at this point.
            return new ActivityFrasesBinding((RelativeLayout) rootView, adView, recycleviewFrases,
                    toolbar);
        }
        // getResourceName turns the integer id into its package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
