/*
 * Shows a saved image whose path comes in the launching intent's "imagem" extra, and lets the user
 * send it as a JPEG stream either to one fixed app package or through the system chooser. onCreate
 * reads the path, sets up the toolbar and share buttons, loads the image with Picasso, then finds
 * the ad container and requests one native ad. The ad loader's callback inflates an ad layout,
 * fills it through populateAdView and swaps it into the container. The nativeAd field is shared by
 * that callback and onDestroy, which both release the ad they hold. Back and up navigation both
 * close the screen with the same slide animation pair.
 */
package com.galnetra.frasesdemaloka.views.atividades;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.squareup.picasso.Picasso;
import com.galnetra.frasesdemaloka.App;
import com.galnetra.frasesdemaloka.R;
import com.galnetra.frasesdemaloka.uteis.AppUtils;

public class SalvoActivity extends AppCompatActivity {
    /**
     * Ad currently displayed; replaced by each load callback and released in onDestroy.
     */
    private UnifiedNativeAd nativeAd;
    /**
     * Holds only the latest inflated ad view; it must be assigned in onCreate before loadNativeAd,
     * because the load callback adds to it.
     */
    private FrameLayout adContainer;
    /**
     * Path or URI string of the image; stays null when the intent carries no extras, and is read
     * by Picasso and both share methods.
     */
    private String imagePath;

    /**
     * Binds each asset view of the inflated layout by id, registers it with the ad view, then
     * fills it from the ad. Null optional assets are hidden: body, price, store, stars and
     * advertiser become INVISIBLE and keep their space, while a missing icon becomes GONE and
     * frees its space.
     */
    private void populateAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        // Stretch the media image to fill the ad's media area
        mediaView.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                // Only image children are adjusted; any other child the media view adds is left as
                // created.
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
        // Every asset view is registered before setNativeAd is called below, so the ad view knows
        // which child shows which asset.
        adView.setMediaView(mediaView);
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setIconView(adView.findViewById(R.id.ad_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // Body text is optional; for example, an ad with no body leaves the body view invisible.
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getIcon() == null) {
            // GONE rather than INVISIBLE, so the icon's space collapses when the ad has none.
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Called only after all asset views are registered and filled.
        adView.setNativeAd(nativeAd);

        VideoController vc = nativeAd.getVideoController();

        // Video callbacks are attached only when the ad carries video; the end handler defers to
        // the default behaviour.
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
     * Builds a send intent with the image as the stream extra, typed image/jpeg and restricted to
     * packageName; the read-URI flag lets the receiving app open the stream. When no activity in
     * that package handles it, startActivity throws ActivityNotFoundException, which is caught and
     * shown as a message.
     */
    private void shareToPackage(String packageName) {
        Uri screenshotUri = Uri.parse(imagePath);
        Intent i =  new Intent();
        i.setAction(Intent.ACTION_SEND);
        i.putExtra(Intent.EXTRA_STREAM, screenshotUri);
        i.setType("image/jpeg");
        i.setPackage(packageName);
        i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try
        {
            startActivity(i);
        }
        catch (ActivityNotFoundException e)
        {
            AppUtils.showMessage(App.getInstance(), getResources().getString(R.string.msg_sem_app));
        }
    }

    /**
     * Same intent as shareToPackage but without a package, wrapped in a chooser whose title joins
     * two string resources with a space.
     */
    private void shareImage() {
        Uri screenshotUri = Uri.parse(imagePath);
        Intent i =  new Intent();
        i.setAction(Intent.ACTION_SEND);
        i.putExtra(Intent.EXTRA_STREAM, screenshotUri);
        i.setType("image/jpeg");
        i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try
        {
            startActivity(Intent.createChooser(i, getResources().getString(R.string.compartilhar) + " " + getResources().getString(R.string.imagem)));
        }
        catch (ActivityNotFoundException e)
        {
            AppUtils.showMessage(App.getInstance(), getResources().getString(R.string.msg_sem_app));
        }
    }

    private void loadNativeAd() {
        AdLoader.Builder builder = new AdLoader.Builder(this, "ca-app-pub-0000000000000000/0000000000");
        // Runs once the ad has loaded, replacing whatever ad the container showed.
        builder.forUnifiedNativeAd(nativeAd -> {
            // Only one ad is held at a time; the previous one gets destroy() before it is replaced.
            if (this.nativeAd != null) {
                this.nativeAd.destroy();
            }

            this.nativeAd = nativeAd;
            UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                    .inflate(R.layout.ad_unified, null);
            populateAdView(nativeAd, adView);
            // Clearing first keeps the container at one ad view.
            adContainer.removeAllViews();
            adContainer.addView(adView);
        });

        // Video ads start muted.
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

        builder.withNativeAdOptions(adOptions);
        // Load failures are ignored, so the container keeps whatever it held before.
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        }).build().loadAds(App.getPreferencias().getAdRequest(), 1);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applied after super.onBackPressed so the closing transition uses the slide pair.
        overridePendingTransition(R.anim.anim_slide_in_esquerdo, R.anim.anim_slide_out_direito);
    }

    @Override
    protected void onDestroy() {
        // The held native ad is released with the screen.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        // The ad is released before the superclass tears the activity down.
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_salvo);

        Bundle extras = getIntent().getExtras();

        // Without extras the image path stays null.
        if (extras != null) {
            imagePath = extras.getString("imagem");
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        // The title is cleared before the toolbar becomes the action bar.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        AppCompatImageView img_foto_amiga = findViewById(R.id.imgFotoAmiga);
        AppCompatImageButton btn_compartilhar_wa = findViewById(R.id.btnCompartilharWA);
        AppCompatImageButton btn_compartilhar_insta = findViewById(R.id.btnCompartilharInsta);
        AppCompatImageButton btn_compartilhar_any = findViewById(R.id.btnCompartilharAny);
        AppCompatImageButton btn_compartilhar_fb = findViewById(R.id.btnCompartilharFb);

        // Three buttons target a fixed package each; the fourth goes through the chooser.
        btn_compartilhar_wa.setOnClickListener(v -> shareToPackage("com.whatsapp"));

        btn_compartilhar_insta.setOnClickListener(v -> shareToPackage("com.instagram.android"));

        btn_compartilhar_any.setOnClickListener(v -> {
            shareImage();
        });

        btn_compartilhar_fb.setOnClickListener(v -> shareToPackage("com.facebook.katana"));

        // Picasso loads asynchronously and fills the view when the image arrives.
        Picasso.get().load(imagePath).into(img_foto_amiga);

        adContainer = findViewById(R.id.adContainer);
        // Called last, after adContainer is set, since the ad callback uses it.
        loadNativeAd();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up calls the superclass back handling directly, bypassing this class's
            // onBackPressed, so the animation is applied here as well.
            super.onBackPressed();
            overridePendingTransition(R.anim.anim_slide_in_esquerdo, R.anim.anim_slide_out_direito);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
