/*
 * Wraps a remote IBinder as an AdMetadataListener, forwarding each onAdMetadataChanged call across
 * the binder through the base class.
 */
package app.ads;

import android.os.IBinder;

import com.google.android.gms.internal.ads.ri;

public final class AdMetadataListenerProxy extends ri implements AdMetadataListener {
    AdMetadataListenerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IAdMetadataListener");
    }

    @Override
    public final void onAdMetadataChanged() {
        R0(1, D());
    }
}
