/*
 * Follows one interstitial while it is on screen. The adapter's stored ad is cleared once it shows
 * or when showing fails, so the same ad is not shown twice, and closing the ad shares the image at
 * the load callback's position.
 */
package app.adapters;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

class InterstitialShowCallback extends FullScreenContentCallback
{
    final InterstitialLoadCallback loadCallback;

    InterstitialShowCallback(InterstitialLoadCallback loadCallback)
    {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError)
    {
        loadCallback.adapter.interstitialAd = null;
    }

    @Override
    public void onAdShowedFullScreenContent()
    {
        loadCallback.adapter.interstitialAd = null;
    }

    @Override
    public void onAdDismissedFullScreenContent()
    {
        loadCallback.adapter.shareImage(loadCallback.position);
    }
}
