/*
 * Turns an IBinder into an AdMetadataListener, and serves as the base for in-process listener
 * implementations.
 */
package app.ads;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.ads.si;

public abstract class AdMetadataListenerStub extends si implements AdMetadataListener {
    public static AdMetadataListener asMetadataListener(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        // A binder living in this process returns its own implementation, which is used directly.
        // A remote binder gives no local interface and is wrapped in an AdMetadataListenerProxy.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IAdMetadataListener");
        return queryLocalInterface instanceof AdMetadataListener ? (AdMetadataListener) queryLocalInterface : new AdMetadataListenerProxy(iBinder);
    }

    protected AdMetadataListenerStub() {
        super(null);
    }
}
