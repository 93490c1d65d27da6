/*
 * Factory that the ClientTelemetry API uses to open its connection to the telemetry service.
 */
package app.telemetry;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;

/**
 * Builds the connection for ClientTelemetry.API. The options must be a TelemetryLoggingOptions, or
 * the cast fails.
 */
final class TelemetryClientBuilder extends Api.AbstractClientBuilder {
    /**
     * Each call creates a new TelemetryServiceClient. The looper, settings and both connection
     * callbacks pass through unchanged, and only the options are narrowed to
     * TelemetryLoggingOptions.
     */
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object options, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener failedListener) {
        return new TelemetryServiceClient(context, looper, clientSettings, (TelemetryLoggingOptions) options, connectionCallbacks, failedListener);
    }
}
