// Stand-in for the Google Mobile Ads SDK (no ads are fetched).
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }

    /** The old form; the stand-in reaches it through onAdFailedToLoad(LoadAdError). */
    @Deprecated
    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
        onAdFailedToLoad(error.getCode());
    }

    public void onAdLoaded() {
    }
}
