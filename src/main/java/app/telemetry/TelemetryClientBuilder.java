package app.telemetry;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;

import e4.g_2;

import f4.o_2;

/**
 * Builds the connection for ClientTelemetry.API. The options must be an o_2, or the cast fails.
 */
final class TelemetryClientBuilder extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, f4.b_2 clientSettings, Object options, e4.c_2 connectionCallbacks, g_2 failedListener) {
        return new TelemetryServiceClient(context, looper, clientSettings, (o_2) options, connectionCallbacks, failedListener);
    }
}
