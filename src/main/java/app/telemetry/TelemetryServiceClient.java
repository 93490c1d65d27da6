package app.telemetry;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.GmsClient;

import e4.g_2;

import f4.o_2;

/**
 * GmsClient that binds to the Play services client telemetry service.
 */
public final class TelemetryServiceClient extends GmsClient {
    private final o_2 clientOptions;

    public TelemetryServiceClient(Context context, Looper looper, f4.b_2 clientSettings, o_2 options, e4.c_2 connectionCallbacks, g_2 failedListener) {
        super(context, looper, 270, clientSettings, connectionCallbacks, failedListener);
        this.clientOptions = options;
    }

    @Override
    public final Feature[] A() {
        return t4.d_2.b;
    }

    @Override
    protected final Bundle F() {
        // The options bundle sent with the service request comes from the options passed in.
        return this.clientOptions.b();
    }

    @Override
    protected final String J() {
        // This descriptor must match the remote service, and createServiceInterface queries the
        // same string.
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    protected final String K() {
        // Action used to start the remote service. It must match what the service declares.
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    protected final boolean N() {
        return true;
    }

    @Override
    public final int m() {
        return 203400000;
    }

    /**
     * A null binder gives null. An in-process implementation is reused; otherwise a new proxy
     * wraps the binder.
     */
    @Override
    protected final IInterface createServiceInterface(IBinder iBinder) {
        TelemetryServiceProxy telemetryServiceProxy;
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
        if (queryLocalInterface instanceof TelemetryServiceProxy) {
            telemetryServiceProxy = (TelemetryServiceProxy) queryLocalInterface;
        } else {
            telemetryServiceProxy = new TelemetryServiceProxy(iBinder);
        }
        return telemetryServiceProxy;
    }
}
