// Stand-in for the Google Mobile Ads SDK (no ads are fetched).
package com.google.android.gms.ads;

public interface MediaContent {

    VideoController getVideoController();
}
