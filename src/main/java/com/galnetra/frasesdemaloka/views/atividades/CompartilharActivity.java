/*
 * Shows a phrase received in the "frase" extra in an editable field. The user can send the current
 * text to WhatsApp or Facebook through AppUtils, or carry it to CriarActivity. Alongside this,
 * loadAd requests one native ad. Its callback destroys the previous ad, inflates ad_unified, fills
 * it through populateAdView and swaps it into adContainer, and the ad kept in nativeAd is
 * destroyed again in onDestroy. The google_play_content section is hidden once the "avaliar_views"
 * counter passes 2.
 */
package com.galnetra.frasesdemaloka.views.atividades;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.material.button.MaterialButton;
import com.galnetra.frasesdemaloka.R;
import com.galnetra.frasesdemaloka.uteis.AppUtils;
import com.galnetra.frasesdemaloka.uteis.Preferences;
import com.galnetra.frasesdemaloka.views.activities.CriarActivity;

public class CompartilharActivity extends AppCompatActivity {

    /**
     * Stays null when the intent carries no extras, and the edit field then starts empty.
     */
    private String phrase;
    /**
     * Holds the one ad currently displayed, so it can be destroyed when a new one replaces it or
     * when the screen ends.
     */
    private UnifiedNativeAd nativeAd;
    /**
     * Assigned in onCreate before loadAd runs, because the ad callback adds views to it.
     */
    private FrameLayout adContainer;

    /**
     * Maps each ad asset to its view in ad_unified and fills it. Optional assets the ad lacks hide
     * their view: INVISIBLE keeps the space for most fields, while GONE collapses it for the icon.
     */
    private void populateAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adViewUnifiedNativeAdView) {

        MediaView mediaView = adViewUnifiedNativeAdView.findViewById(R.id.nativeMediaView);
        // The MediaView adds its own ImageView children for image ads. Setting each to FIT_XY as
        // it is added stretches the image to fill the media area whatever its aspect ratio.
        mediaView.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                if (child instanceof ImageView) {
                    ImageView imageView = (ImageView) child;
                    imageView.setAdjustViewBounds(true);
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                }
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        adViewUnifiedNativeAdView.setMediaView(mediaView);

        // Every id must exist in ad_unified, since each view is cast and used below without a null
        // check. Registering the views lets the SDK attribute clicks and impressions to them.
        adViewUnifiedNativeAdView.setHeadlineView(adViewUnifiedNativeAdView.findViewById(R.id.nativeTitle));
        adViewUnifiedNativeAdView.setBodyView(adViewUnifiedNativeAdView.findViewById(R.id.nativeBody));
        adViewUnifiedNativeAdView.setCallToActionView(adViewUnifiedNativeAdView.findViewById(R.id.nativeActionButton));
        adViewUnifiedNativeAdView.setIconView(adViewUnifiedNativeAdView.findViewById(R.id.nativeIcon));
        adViewUnifiedNativeAdView.setPriceView(adViewUnifiedNativeAdView.findViewById(R.id.nativePrice));
        adViewUnifiedNativeAdView.setStarRatingView(adViewUnifiedNativeAdView.findViewById(R.id.nativeRating));
        adViewUnifiedNativeAdView.setStoreView(adViewUnifiedNativeAdView.findViewById(R.id.nativeStore));
        adViewUnifiedNativeAdView.setAdvertiserView(adViewUnifiedNativeAdView.findViewById(R.id.nativeAdvertiser));

        ((TextView) adViewUnifiedNativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());

        if (nativeAd.getBody() == null) {
            adViewUnifiedNativeAdView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adViewUnifiedNativeAdView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adViewUnifiedNativeAdView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adViewUnifiedNativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adViewUnifiedNativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adViewUnifiedNativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        // The icon collapses with GONE when absent, while the other optional fields keep their
        // layout space.
        if (nativeAd.getIcon() == null) {
            adViewUnifiedNativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adViewUnifiedNativeAdView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adViewUnifiedNativeAdView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adViewUnifiedNativeAdView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adViewUnifiedNativeAdView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adViewUnifiedNativeAdView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adViewUnifiedNativeAdView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adViewUnifiedNativeAdView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adViewUnifiedNativeAdView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            adViewUnifiedNativeAdView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adViewUnifiedNativeAdView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            adViewUnifiedNativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adViewUnifiedNativeAdView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adViewUnifiedNativeAdView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adViewUnifiedNativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Comes after every view is assigned and filled, so the SDK binds the ad to the final
        // state of the layout.
        adViewUnifiedNativeAdView.setNativeAd(nativeAd);

        VideoController vc = nativeAd.getVideoController();

        // Callbacks are attached only to ads that carry video, and the end callback just defers to
        // the default.
        if (vc.hasVideoContent()) {
            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void onVideoEnd() {
                    super.onVideoEnd();
                }
            });
        }

    }

    /**
     * Requests a single native ad with muted video, using the request built by Preferences. The
     * view appears only when the forUnifiedNativeAd callback fires.
     */
    private void loadAd() {

        AdLoader.Builder builder = new AdLoader.Builder(this, "ca-app-pub-0000000000000000/0000000000");

        // The callback can run again on a later load. Destroying the previous ad first releases it
        // before the field is overwritten.
        builder.forUnifiedNativeAd(ad -> {

            // Release the previously shown ad before replacing it
            if (nativeAd != null) {
                nativeAd.destroy();
            }
            nativeAd = ad;
            // Inflated without a parent so it can be added to adContainer below. Clearing the
            // container first keeps exactly one ad shown.
            UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_unified, null);
            populateAdView(ad, adView);
            adContainer.removeAllViews();
            adContainer.addView(adView);

        });

        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();

        NativeAdOptions.Builder adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions);

        builder.withNativeAdOptions(adOptions.build());

        // A failed load leaves adContainer as it was, which is empty on the first request.
        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {

            }
        };

        builder.withAdListener(adListener);

        Preferences preferences = new Preferences(this);

        // The count of 1 asks the loader for a single ad.
        builder.build().loadAds(preferences.getAdRequest(), 1);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super so that leaving the screen uses is_anim and not_anim instead of the
        // default window transition.
        overridePendingTransition(R.anim.is_anim, R.anim.not_anim);
    }

    @Override
    protected void onDestroy() {
        // The held native ad is released with the screen.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compartilhar);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            phrase = extras.getString("frase");
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        AppCompatTextView title = findViewById(R.id.title_share);
        title.setText(getString(R.string.titleImageShare));

        AppCompatEditText text = findViewById(R.id.edt_text);
        // A null phrase leaves the field empty.
        text.setText(phrase);

        adContainer = findViewById(R.id.ad_Container);

        ImageButton imgWhatsapp = findViewById(R.id.img_whatsapp);
        ImageButton imgFacebook = findViewById(R.id.img_facebook);
        MaterialButton btnImage = findViewById(R.id.btn_share);

        // The field is read at each tap, so the share buttons and CriarActivity get the user's
        // edits.
        imgWhatsapp.setOnClickListener(v -> AppUtils.shareWhatsapp(this, text.getText() + ""));
        imgFacebook.setOnClickListener(v -> AppUtils.shareFacebook(this, text.getText() + ""));

        btnImage.setOnClickListener(v -> {
            Intent intent = new Intent(CompartilharActivity.this, CriarActivity.class);
            intent.putExtra("frase", text.getText() + "");
            startActivity(intent);
            overridePendingTransition(R.anim.is_anim, R.anim.not_anim);
        });

        Preferences preferences = new Preferences(this);

        // A counter of 3 or more hides google_play_content, while 2 keeps it visible.
        if (preferences.getInt("avaliar_views") > 2) {
            findViewById(R.id.google_play_content).setVisibility(View.GONE);
        }

        // Runs last, after adContainer has been found, because the ad callback needs it.
        loadAd();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar's up arrow behaves like Back with the same transition. It calls
        // super.onBackPressed directly, so the override above is not re-entered and the animation
        // is applied once.
        if (menuItem.getItemId() == android.R.id.home) {
            super.onBackPressed();
            overridePendingTransition(R.anim.is_anim, R.anim.not_anim);
            return true;
        }

        return super.onOptionsItemSelected(menuItem);
    }

}
