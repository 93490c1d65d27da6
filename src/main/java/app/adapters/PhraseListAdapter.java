/*
 * Shows a mixed list of category rows, native ad rows and empty rows built from Category items,
 * using the same view-type scheme as the phrase adapter. A category row shows the title, and
 * tapping it opens FrasesActivity with the "titulo" and "categoria" extras. Each AdViewHolder
 * requests a native ad when it is created. showAd inflates the ad_categorias layout,
 * populateAdView fills a reduced set of assets (headline, body, icon and advertiser, with no media
 * view), and the result goes into the placeholder.
 */
package app.adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.galnetra.frasesdemaloka.App;
import com.galnetra.frasesdemaloka.R;
import com.galnetra.frasesdemaloka.views.activities.FrasesActivity;

import app.binding.ItemCategoriaBinding;

import app.model.Category;

import java.util.List;

import com.google.android.gms.ads.nativead.NativeAdOptions;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.VideoOptions;

public class PhraseListAdapter extends RecyclerView.Adapter {

    private final List<Category> categories;
    private final Activity activity;

    public PhraseListAdapter(List<Category> categories, Activity activity) {
        this.categories = categories;
        this.activity = activity;
    }

    /**
     * The intent is built from the application context but started from the activity, so the
     * enter/exit transition can be applied right after.
     */
    private void openPhrase(final int posicao, View view) {
        Intent intent = new Intent(activity.getApplicationContext(), FrasesActivity.class);
        intent.putExtra("titulo", categories.get(posicao).getTitle());
        intent.putExtra("categoria", categories.get(posicao).getCategory());
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.enter,R.anim.exit);
    }

    /**
     * Binds only four assets; no media view or video callbacks are set up.
     */
    private void populateAdView(final NativeAd nativeAd, final NativeAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        adView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

        // The headline text is set whenever the layout has the view, without checking whether the
        // ad returned one.
        if (adView.getHeadlineView() != null)
            ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        if (nativeAd.getBody() != null) {
            if (adView.getBodyView() != null) {
                adView.getBodyView().setVisibility(View.VISIBLE);
                ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
            }
        }

        // Both checks sit in one condition, which behaves the same as the nested checks used for
        // the body.
        if (nativeAd.getIcon() != null && adView.getIconView() != null) {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() != null && adView.getAdvertiserView() != null) {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Binds the ad to the view after all four asset views are registered.
        adView.setNativeAd(nativeAd);

    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    /**
     * For example, type "frase" gives 1, while a null type with viewType 4 gives an ad row and one
     * with viewType 0 gives an empty row.
     */
    @Override
    public int getItemViewType(final int position) {
        // Items of type "frase" use the category layout (view type 1)
        return (categories.get(position).getType() != null && "frase".equals(categories.get(position).getType())) ? 1 : categories.get(position).getViewType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int posicao) {

        // Only category rows take data per position; ad rows and empty rows need no binding.
        if (getItemViewType(posicao) == 1) {
            PhraseViewHolder viewHolder = (PhraseViewHolder) holder;
            viewHolder.binding.categoryText.setText(categories.get(posicao).getTitle());
            // The whole row is the tap target, and posicao is captured at bind time.
            viewHolder.itemView.setOnClickListener((view) -> openPhrase(posicao, view));

        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view;
        RecyclerView.ViewHolder holder;
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        // Values 0, and anything other than 1 or 4, fall back to the item_vazio layout.
        if (viewType == 0) {
            view = layoutInflater.inflate(R.layout.item_vazio, parent, false);
            holder = new EmptyViewHolder(view);
        } else if (viewType == 1) {
            final ItemCategoriaBinding binding = ItemCategoriaBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            holder = new PhraseViewHolder(binding);
        } else if (viewType == 4) {
            view = layoutInflater.inflate(R.layout.item_adcategorias, parent, false);
            holder = new AdViewHolder(view);
        } else {
            view = layoutInflater.inflate(R.layout.item_vazio, parent, false);
            holder = new EmptyViewHolder(view);
        }

        return holder;

    }

    public static class EmptyViewHolder extends RecyclerView.ViewHolder {

        EmptyViewHolder(View itemView) {
            super(itemView);
        }

    }

    /**
     * Holds the item_categoria binding that onBindViewHolder fills in.
     */
    static class PhraseViewHolder extends RecyclerView.ViewHolder {

        private ItemCategoriaBinding binding;

        PhraseViewHolder(final ItemCategoriaBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }

    /**
     * A non-static inner class so it can reach activity and populateAdView; each time one is
     * created, a new ad request starts.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {

        /**
         * Stored when an ad is displayed, and destroyed if a later ad arrives after the activity
         * has gone away.
         */
        private NativeAd nativeAd;
        private final FrameLayout placeholder;

        AdViewHolder(final View itemView) {

            super(itemView);
            placeholder = itemView.findViewById(R.id.fl_adplaceholder);

            // Edit the AD_UNIT_ID value.
            AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(activity, "YOUR_CATEGORY_AD_UNIT_ID");

            // Registers showAd as the callback for loaded native ads.
            adLoaderBuilder.forNativeAd(this::showAd);

            VideoOptions videoOptions;
            // Video ads start without sound.
            videoOptions = new VideoOptions.Builder()
                    .setStartMuted(true)
                    .build();

            adLoaderBuilder.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(videoOptions).build());

            AdLoader adLoader;
            // The empty AdListener means a failed load leaves the placeholder unchanged.
            adLoader = adLoaderBuilder
                    .withAdListener(new AdListener() {
                    }).build();
            // The request comes from App.getPreferencias(). The video options built above only go
            // into the native ad options.
            adLoader.loadAd(App.getPreferencias().getAdRequest());

        }

        /**
         * The ad may arrive after the activity is destroyed, finishing or being recreated. In that
         * case nothing is inflated, and destroy() is called on the previously stored ad, if any, and on
         * the ad just received, which is not stored.
         */
        private void showAd(final NativeAd ad) {
            if (!activity.isDestroyed() && !activity.isFinishing() && !activity.isChangingConfigurations()) {
                this.nativeAd = ad;

                NativeAdView adView;
                // Inflated without a parent and attached to the placeholder by hand below.
                adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_categorias, null);
                populateAdView(ad, adView);
                // Clearing the frame first means it holds only one ad view.
                placeholder.removeAllViews();
                placeholder.addView(adView);
            } else {
                if(this.nativeAd != null)
                    this.nativeAd.destroy();
                ad.destroy();
            }

        }

    }


}
