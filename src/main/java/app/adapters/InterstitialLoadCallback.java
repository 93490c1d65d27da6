package app.adapters;

import k3.a_2;
import k3.b_2;

import z2.m_2;

/**
 * Holds the post position during the ad load, so the share can run after the ad is dismissed.
 */
class InterstitialLoadCallback extends b_2
{
    final FeedAdapter adapter;
    final Integer position;

    InterstitialLoadCallback(FeedAdapter adapter, Integer position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void b(a_2 interstitialAd)
    {
        // The show callback is attached before the adapter can display this ad.
        adapter.interstitialAd = interstitialAd;
        interstitialAd.c(new InterstitialShowCallback(this));
    }

    @Override
    public void a(m_2 loadAdError)
    {
        // A failed load leaves no ad, so the next share proceeds directly.
        adapter.interstitialAd = null;
    }
}
