// Stand-in for the Google Mobile Ads SDK (no ads are fetched).
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.gms.ads.nativead.NativeAdView;

/** The old native ad view; a NativeAdView, so one layout root serves both APIs. */
public class UnifiedNativeAdView extends NativeAdView {

    public UnifiedNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
