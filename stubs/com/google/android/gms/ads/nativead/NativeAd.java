// Stand-in for the Google Mobile Ads SDK (no ads are fetched).
package com.google.android.gms.ads.nativead;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.VideoController;

/** The stand-in ad handed only after TestAds.setFill(true): fixed assets, no video. */
public abstract class NativeAd {

    public String getHeadline() {
        return "Stand-in ad";
    }

    public String getBody() {
        return "An ad of the stand-in SDK.";
    }

    public String getCallToAction() {
        return "Open";
    }

    public Image getIcon() {
        return new Image() {
            @Override
            public Drawable getDrawable() {
                return new ColorDrawable(Color.GRAY);
            }
        };
    }

    public String getPrice() {
        return "Free";
    }

    public String getStore() {
        return "Google Play";
    }

    public Double getStarRating() {
        return 4.5;
    }

    public String getAdvertiser() {
        return "Stand-in";
    }

    public MediaContent getMediaContent() {
        // A new content, and so a new VideoController, on every call, unlike the SDK, which keeps
        // one per ad.
        return VideoController::new;
    }

    public void destroy() {
    }

    public abstract static class Image {

        public abstract Drawable getDrawable();
    }

    public interface OnNativeAdLoadedListener {

        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
