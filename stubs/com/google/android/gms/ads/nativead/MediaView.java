// Stand-in for the Google Mobile Ads SDK (no ads are fetched).
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.MediaContent;

/** An empty container (inflated from XML): stand-in ads have no media to show. */
public class MediaView extends FrameLayout {

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Drops the content, where the SDK view would draw the ad's image or video.
     */
    public void setMediaContent(MediaContent mediaContent) {
    }
}
