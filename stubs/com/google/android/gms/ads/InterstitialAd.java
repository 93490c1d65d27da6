// Stand-in for the Google Mobile Ads SDK (no ads are fetched).
package com.google.android.gms.ads;

import android.content.Context;

/** The old interstitial: the listener hears onAdLoaded / onAdFailedToLoad, and onAdClosed. */
public final class InterstitialAd {

    private AdListener listener = new AdListener() {
    };
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        TestAds.load(() -> {
            loaded = true;
            listener.onAdLoaded();
        }, error -> listener.onAdFailedToLoad(error));
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (loaded) {
            loaded = false;
            // Nothing is drawn; the listener hears onAdClosed only when a test calls
            // TestAds.dismissShownAd().
            TestAds.dismiss = () -> listener.onAdClosed();
        }
    }
}
