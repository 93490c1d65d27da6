package app.adapters;

import z2.a_2;
import z2.l_2;

class InterstitialShowCallback extends l_2
{
    final InterstitialLoadCallback loadCallback;

    InterstitialShowCallback(InterstitialLoadCallback loadCallback)
    {
        this.loadCallback = loadCallback;
    }

    @Override
    public void c(a_2 adError)
    {
        // A failed show clears the ad, so it is not tried again.
        loadCallback.adapter.interstitialAd = null;
    }

    @Override
    public void b()
    {
        // Clears the ad once shown, so each interstitial is shown at most once.
        loadCallback.adapter.interstitialAd = null;
    }

    @Override
    public void e()
    {
        // The image is shared only after the interstitial is dismissed.
        loadCallback.adapter.shareImage(loadCallback.position);
    }
}
