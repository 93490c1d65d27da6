/*
 * Ad loader that never loads: loadAd goes straight to showLiteVersionError, which passes a fixed
 * message to ud0.d and posts a LiteVersionRunnable for this loader to nd0.b. The query methods
 * report no adapter, no response id and no load in progress.
 */
package app.ads;

import com.google.android.gms.ads.internal.client.zzl;
import com.google.android.gms.internal.ads.nd0;
import com.google.android.gms.internal.ads.ud0;

final class LiteVersionCallback extends AdLoaderBase {
    /**
     * The manager that created this loader, kept for other code in the package.
     */
    final AdManagerStub owner;

    LiteVersionCallback(AdManagerStub adManagerStub, UnusedMarker marker) {
        super();
        this.owner = adManagerStub;
    }

    @Override
    public final void loadAd(zzl zzl) {
        showLiteVersionError(zzl, 1);
    }

    @Override
    public final String getMediationAdapterClassName() {
        return null;
    }

    @Override
    public final String getResponseId() {
        return null;
    }

    @Override
    public final boolean isLoading() {
        return false;
    }

    @Override
    public final void showLiteVersionError(zzl zzl, int i) {
        ud0.d("This app is using a lightweight version of the Google Mobile Ads SDK that requires the latest Google Play services to be installed, but Google Play services is either missing or out of date.");
        nd0.b.post(new LiteVersionRunnable(this));
    }
}
