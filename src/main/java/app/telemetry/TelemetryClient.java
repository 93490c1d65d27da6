/*
 * GoogleApi client that sends TelemetryData to the Play services telemetry service. The static Api
 * ties the name ClientTelemetry.API to TelemetryClientBuilder, which creates the
 * TelemetryServiceClient connection. log wraps each record in a TelemetryDataConsumer, which runs
 * once the connection is up.
 */
package app.telemetry;

import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.internal.TelemetryLoggingClient;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;
import com.google.android.gms.internal.base.zaf;
import com.google.android.gms.tasks.Task;

public final class TelemetryClient extends GoogleApi<TelemetryLoggingOptions> implements TelemetryLoggingClient {
    public static final int NO_FLAGS;

    static {
        NO_FLAGS = 0;
    }

    /**
     * The key and builder pair the API with its TelemetryServiceClient, and all TelemetryClient
     * instances share them.
     */
    private static final Api.ClientKey<TelemetryServiceClient> CLIENT_KEY = new Api.ClientKey<>();
    private static final Api.AbstractClientBuilder<TelemetryServiceClient, TelemetryLoggingOptions> CLIENT_BUILDER = new TelemetryClientBuilder();
    private static final Api<TelemetryLoggingOptions> API = new Api<>("ClientTelemetry.API", CLIENT_BUILDER, CLIENT_KEY);

    public TelemetryClient(Context context, TelemetryLoggingOptions options) {
        super(context, API, options, GoogleApi.Settings.DEFAULT_SETTINGS);
    }

    @Override
    public final Task<Void> log(TelemetryData telemetryData) {
        TaskApiCall.Builder builder = TaskApiCall.builder();
        builder.setFeatures(zaf.zaa);
        // If the service lacks the features in zaf.zaa, the call fails rather than trying to
        // resolve them.
        builder.setAutoResolveMissingFeatures(false);
        builder.run(new TelemetryDataConsumer(telemetryData));
        // The returned Task completes with null once TelemetryDataConsumer has handed the data to
        // the service.
        return doBestEffortWrite(builder.build());
    }
}
