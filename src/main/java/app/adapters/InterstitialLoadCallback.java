/*
 * Receives the result of one interstitial load started by FeedAdapter. A loaded ad is stored in
 * the adapter's interstitialAd field with a show callback that will share this callback's
 * position, and a failed load clears that field.
 */
package app.adapters;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import com.google.android.gms.ads.LoadAdError;

class InterstitialLoadCallback extends InterstitialAdLoadCallback
{
    final FeedAdapter adapter;
    final Integer position;

    InterstitialLoadCallback(FeedAdapter adapter, Integer position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd)
    {
        adapter.interstitialAd = interstitialAd;
        interstitialAd.setFullScreenContentCallback(new InterstitialShowCallback(this));
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError)
    {
        adapter.interstitialAd = null;
    }
}
