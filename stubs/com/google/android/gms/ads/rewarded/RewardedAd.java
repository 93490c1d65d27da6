// Stand-in for the Google Mobile Ads SDK (no ads are fetched).
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.TestAds;

/** Showing grants the reward at once; the ad stays open until TestAds.dismissShownAd(). */
public abstract class RewardedAd {

    private FullScreenContentCallback callback = new FullScreenContentCallback() {
    };
    private boolean shown;

    /**
     * The context, unit id and request are ignored; TestAds decides whether an ad comes.
     */
    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback loadCallback) {
        TestAds.load(() -> loadCallback.onAdLoaded(new RewardedAd() {
        }), loadCallback::onAdFailedToLoad);
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        if (TestAds.show(shown, () -> callback)) listener.onUserEarnedReward(new RewardItem() {
        });
        shown = true;
    }
}
