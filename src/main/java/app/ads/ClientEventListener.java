/*
 * Binder interface with a single callback that receives a client event object, which may be null.
 */
package app.ads;

import android.os.IInterface;

import com.google.android.gms.ads.internal.client.zze;

import javax.annotation.Nullable;

public interface ClientEventListener extends IInterface {
    void onClientEvent(@Nullable zze zze);
}
