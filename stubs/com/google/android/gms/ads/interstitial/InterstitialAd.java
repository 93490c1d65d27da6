// Stand-in for the Google Mobile Ads SDK (no ads are fetched).
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.TestAds;

public abstract class InterstitialAd {

    private FullScreenContentCallback callback = new FullScreenContentCallback() {
    };
    private boolean shown;

    /**
     * The context, unit id and request are ignored; TestAds decides whether an ad comes.
     */
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        TestAds.load(() -> loadCallback.onAdLoaded(new InterstitialAd() {
        }), loadCallback::onAdFailedToLoad);
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        TestAds.show(shown, () -> callback);
        shown = true;
    }
}
