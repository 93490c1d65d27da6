// Stand-in for the Google Mobile Ads SDK (no ads are fetched).
package com.google.ads.mediation.admob;

/** Only the key of the AdMob network extras (e.g. "npa") in AdRequest.Builder.addNetworkExtrasBundle. */
public final class AdMobAdapter {

    private AdMobAdapter() {
    }
}
