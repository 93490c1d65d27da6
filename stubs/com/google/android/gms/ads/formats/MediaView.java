// Stand-in for the Google Mobile Ads SDK (no ads are fetched).
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;

/** The old media view; a nativead.MediaView, so one layout serves both APIs. */
public class MediaView extends com.google.android.gms.ads.nativead.MediaView {

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
