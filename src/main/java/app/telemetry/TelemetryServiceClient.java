/*
 * GmsClient that binds to the Play services client telemetry service. It names the start action
 * and interface descriptor, and it sends the options' extra arguments with the service request. It
 * turns the returned binder into the TelemetryServiceProxy that TelemetryDataConsumer calls.
 */
package app.telemetry;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;
import com.google.android.gms.internal.base.zaf;

public final class TelemetryServiceClient extends GmsClient {
    /**
     * Options from TelemetryClient. Their zaa() bundle supplies the extra arguments of each
     * service request.
     */
    private final TelemetryLoggingOptions clientOptions;

    public TelemetryServiceClient(Context context, Looper looper, ClientSettings clientSettings, TelemetryLoggingOptions options, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener failedListener) {
        super(context, looper, 270, clientSettings, connectionCallbacks, failedListener);
        this.clientOptions = options;
    }

    @Override
    public final Feature[] getApiFeatures() {
        // The feature set this client reports comes from zaf.zab, which is separate from the
        // zaf.zaa that TelemetryClient.log requires.
        return zaf.zab;
    }

    @Override
    protected final Bundle getGetServiceRequestExtraArgs() {
        return this.clientOptions.zaa();
    }

    @Override
    protected final String getServiceDescriptor() {
        // Same string that createServiceInterface passes to queryLocalInterface.
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    protected final String getStartServiceAction() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    protected final boolean getUseDynamicLookup() {
        return true;
    }

    @Override
    public final int getMinApkVersion() {
        // Play services older than this version number are not accepted for this client.
        return 203400000;
    }

    @Override
    protected final IInterface createServiceInterface(IBinder iBinder) {
        TelemetryServiceProxy telemetryServiceProxy;
        if (iBinder == null) {
            return null;
        }
        // An in-process binder returns its own interface, which is used as is when it is a
        // TelemetryServiceProxy. Any other binder is wrapped in a new proxy.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
        if (queryLocalInterface instanceof TelemetryServiceProxy) {
            telemetryServiceProxy = (TelemetryServiceProxy) queryLocalInterface;
        } else {
            telemetryServiceProxy = new TelemetryServiceProxy(iBinder);
        }
        return telemetryServiceProxy;
    }
}
