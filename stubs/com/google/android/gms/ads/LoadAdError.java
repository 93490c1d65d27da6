// Stand-in for the Google Mobile Ads SDK (no ads are fetched).
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError(int code) {
        super(code);
    }
}
