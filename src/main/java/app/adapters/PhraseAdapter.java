/*
 * Shows a mixed list of phrase rows, native ad rows and empty rows built from OwnPhraseModel
 * items. getItemViewType picks the row kind: 1 for type "frase", otherwise the item's own
 * viewType. onCreateViewHolder turns 1 into a phrase row, 4 into an ad row, and any other value
 * into an empty row. Phrase rows get their text and four tap actions: two start CriarActivity with
 * the text, one copies it and one shares it. Each AdViewHolder requests a native ad when it is
 * created; showAd then inflates the ad layout, fills it through populateAdView and puts it in the
 * holder's placeholder.
 */
package app.adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.galnetra.frasesdemaloka.App;
import com.galnetra.frasesdemaloka.R;
import com.galnetra.frasesdemaloka.views.activities.CriarActivity;

import app.binding.ItemFrasesBinding;

import app.model.OwnPhraseModel;

import java.util.List;

import com.galnetra.frasesdemaloka.uteis.AppUtils;

import com.google.android.gms.ads.nativead.NativeAdOptions;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.VideoController;

/**
 * This is the raw adapter type, so onBindViewHolder has to cast the holder according to the view
 * type.
 */
public class PhraseAdapter extends RecyclerView.Adapter {

    private final List<OwnPhraseModel> phrases;
    private final Activity activity;

    public PhraseAdapter(List<OwnPhraseModel> phrases, Activity activity) {
        this.phrases = phrases;
        this.activity = activity;
    }

    /**
     * Starts CriarActivity with the phrase text in the "frase" extra; view is unused.
     */
    private void openPhraseForEdit(final int posicao, View view) {
        Intent intent = new Intent(activity, CriarActivity.class);
        intent.putExtra("frase", phrases.get(posicao).getText());
        activity.startActivity(intent);
    }

    /**
     * Builds the same intent as openPhraseForEdit, so tapping the text and tapping the create
     * image open the same screen with the same extra.
     */
    private void openPhraseForCopy(final int posicao, View view) {
        Intent intent = new Intent(activity, CriarActivity.class);
        intent.putExtra("frase", phrases.get(posicao).getText());
        activity.startActivity(intent);
    }

    /**
     * Copies the phrase text to the clipboard through AppUtils.
     */
    private void copyPhrase(final int posicao, View view) {
        AppUtils.copyToClipboard(activity, phrases.get(posicao).getText());
    }

    /**
     * Hands the phrase text to AppUtils to share.
     */
    private void sharePhrase(final int posicao, View view) {
        AppUtils.shareText(activity, phrases.get(posicao).getText());
    }

    /**
     * Registers each asset view with the NativeAdView so the ads SDK can track it, then fills in
     * only the assets this ad provides. An asset the ad lacks leaves its view with the visibility
     * set in the layout. setNativeAd is called after every view is registered.
     */
    private void populateAdView(final NativeAd nativeAd, final NativeAdView adView) {
        MediaView mediaView = adView.findViewById(R.id.ad_media);

        // When the MediaView adds an ImageView child for an image ad, that child keeps its aspect
        // ratio and is cropped to fill the frame.
        mediaView.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                if (child instanceof ImageView) {
                    ImageView iv = (ImageView) child;
                    iv.setAdjustViewBounds(true);
                    iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });

        adView.setMediaView(mediaView);
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        // Blocks focus from reaching the ad's child views, so the ad view takes focus as a whole.
        adView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

        // The headline text is set whenever the layout has the view, without checking whether the
        // ad returned a headline.
        if (adView.getHeadlineView() != null)
            ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // This pattern repeats for each optional asset: a view is made visible and filled only
        // when the ad supplies the asset and the layout contains the view.
        if (nativeAd.getBody() != null) {
            if (adView.getBodyView() != null) {
                adView.getBodyView().setVisibility(View.VISIBLE);
                ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
            }
        }

        if (nativeAd.getCallToAction() != null) {
            if (adView.getCallToActionView() != null) {
                adView.getCallToActionView().setVisibility(View.VISIBLE);
                ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
            }
        }

        if (nativeAd.getIcon() != null) {
            if (adView.getIconView() != null) {
                ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
                adView.getIconView().setVisibility(View.VISIBLE);
            }
        }

        if (nativeAd.getPrice() != null) {
            if (adView.getPriceView() != null) {
                adView.getPriceView().setVisibility(View.VISIBLE);
                ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
            }
        }

        if (nativeAd.getStore() != null) {
            if (adView.getStoreView() != null) {
                adView.getStoreView().setVisibility(View.VISIBLE);
                ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
            }
        }

        // getStarRating returns a Double, which is narrowed to float for the RatingBar.
        if (nativeAd.getStarRating() != null) {
            if (adView.getStarRatingView() != null) {
                ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
                adView.getStarRatingView().setVisibility(View.VISIBLE);
            }
        }

        if (nativeAd.getAdvertiser() != null) {
            if (adView.getAdvertiserView() != null) {
                ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                adView.getAdvertiserView().setVisibility(View.VISIBLE);
            }
        }

        // Binds the ad to the view only after every asset view is registered and filled.
        adView.setNativeAd(nativeAd);

        // Lifecycle callbacks are attached only when the media content actually has video;
        // onVideoEnd just passes to the default behaviour.
        if (nativeAd.getMediaContent() != null) {
            VideoController videoController = nativeAd.getMediaContent().getVideoController();

            if (videoController.hasVideoContent())
                videoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                    @Override
                    public void onVideoEnd() {
                        super.onVideoEnd();
                    }
                });
        }

    }

    @Override
    public int getItemCount() {
        return phrases.size();
    }

    /**
     * For example, an item of type "frase" gives 1 whatever its viewType is, while an item with a
     * null type and viewType 4 gives 4, an ad row.
     */
    @Override
    public int getItemViewType(final int position) {
        // Items of type "frase" use the phrase layout (view type 1)
        return (phrases.get(position).getType() != null && "frase".equals(phrases.get(position).getType())) ? 1 : phrases.get(position).getViewType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int posicao) {

        // Only phrase rows take data per position; empty rows and ad rows are left as they were
        // created.
        if (getItemViewType(posicao) == 1) {
            PhraseViewHolder viewHolder = (PhraseViewHolder) holder;
            viewHolder.binding.phraseText.setText(phrases.get(posicao).getText());

            // Each listener captures posicao as passed to this bind call.
            viewHolder.binding.phraseText.setOnClickListener((view) -> openPhraseForEdit(posicao, view));

            viewHolder.binding.createImage.setOnClickListener((view) -> openPhraseForCopy(posicao, view));

            viewHolder.binding.copyImage.setOnClickListener((view) -> copyPhrase(posicao, view));

            viewHolder.binding.shareImage.setOnClickListener((view) -> sharePhrase(posicao, view));

        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view;
        RecyclerView.ViewHolder holder;
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        // A viewType of 0, and any value other than 1 or 4 (for example 2 or 3), inflates
        // item_vazio with an empty holder.
        if (viewType == 0) {
            view = layoutInflater.inflate(R.layout.item_vazio, parent, false);
            holder = new EmptyViewHolder(view);
        } else if (viewType == 1) {
            final ItemFrasesBinding binding = ItemFrasesBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            holder = new PhraseViewHolder(binding);
        } else if (viewType == 4) {
            view = layoutInflater.inflate(R.layout.item_ad_frases, parent, false);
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
     * Holds the item_frases binding that onBindViewHolder fills in.
     */
    static class PhraseViewHolder extends RecyclerView.ViewHolder {

        private ItemFrasesBinding binding;

        PhraseViewHolder(final ItemFrasesBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }

    /**
     * A non-static inner class so it can use the adapter's activity and populateAdView. A new ad
     * request starts each time RecyclerView creates one of these holders.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {

        /**
         * Set by showAd when an ad is displayed; showAd destroys it if a later ad arrives after
         * the activity has gone away.
         */
        private NativeAd nativeAd;
        private final FrameLayout placeholder;

        AdViewHolder(View itemView) {

            super(itemView);
            // The frame that receives the inflated ad view.
            placeholder = itemView.findViewById(R.id.fl_adplaceholder);

            // Edit the AD_UNIT_ID value.
            AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(activity, "YOUR_PHRASE_AD_UNIT_ID");

            // Registers showAd as the callback for each native ad this loader delivers.
            adLoaderBuilder.forNativeAd(this::showAd);

            VideoOptions videoOptions;
            // Video ads start without sound.
            videoOptions = new VideoOptions.Builder()
                    .setStartMuted(true)
                    .build();

            adLoaderBuilder.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(videoOptions).build());

            AdLoader adLoader;
            // The AdListener overrides nothing, so a failed load has no effect and the placeholder
            // keeps its layout content.
            adLoader = adLoaderBuilder
                    .withAdListener(new AdListener() {
                    }).build();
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
                // Inflated with no parent because it is added to the placeholder by hand two lines
                // below.
                adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_frases, null);
                populateAdView(ad, adView);
                // Clearing the frame first means it holds only the newest ad view.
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
