// Stand-in for the Google Mobile Ads SDK (no ads are fetched).
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;
import java.util.function.Supplier;

/**
 * Test-only switch of the stand-in. Every load answers "no ad" (LoadAdError code 3, no fill) on the
 * main looper, unless a test has called setFill(true): then loads hand a stand-in ad. A shown
 * full-screen ad stays open until the test calls dismissShownAd().
 */
public final class TestAds {

    private static boolean fill;
    /**
     * Only one shown ad is remembered: a later show replaces it, so the dismissal of the earlier
     * one is never heard.
     */
    static Runnable dismiss;

    private TestAds() {
    }

    public static void setFill(boolean on) {
        fill = on;
    }

    /** Closes the full-screen ad on show, if any: onAdDismissedFullScreenContent / onAdClosed. */
    public static void dismissShownAd() {
        Runnable run = dismiss;
        dismiss = null;
        if (run != null) run.run();
    }

    /** Stand-in internals: answers a load later on the main looper. */
    public static void load(Runnable onLoaded, Consumer<LoadAdError> onFailed) {
        // Fill is read now, so a later setFill leaves the answer of this pending load as it was.
        boolean filled = fill;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (filled) onLoaded.run();
            else onFailed.accept(new LoadAdError(3));
        });
    }

    /** Stand-in internals: shows a full-screen ad; an ad shown before fails to show (code 1). */
    public static boolean show(boolean shownBefore, Supplier<FullScreenContentCallback> callback) {
        if (shownBefore) {
            callback.get().onAdFailedToShowFullScreenContent(new AdError(1));
            return false;
        }
        dismiss = () -> callback.get().onAdDismissedFullScreenContent();
        callback.get().onAdShowedFullScreenContent();
        return true;
    }
}
