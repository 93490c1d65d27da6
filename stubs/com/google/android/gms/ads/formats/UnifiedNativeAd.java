// Stand-in for the Google Mobile Ads SDK (no ads are fetched).
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.nativead.NativeAd;

/** The old native ad; in the stand-in it is the new NativeAd with the old video getter. */
public abstract class UnifiedNativeAd extends NativeAd {

    public VideoController getVideoController() {
        // Every call builds a new controller, so nothing set on one is seen through the next.
        return getMediaContent().getVideoController();
    }

    public interface OnUnifiedNativeAdLoadedListener {

        void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd);
    }
}
