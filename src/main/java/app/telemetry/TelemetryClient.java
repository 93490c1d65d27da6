package app.telemetry;

import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.internal.TelemetryData;

import d5.i_2;

import f4.n_2;
import f4.o_2;

/**
 * GoogleApi entry point for sending client telemetry.
 */
public final class TelemetryClient extends GoogleApi<o_2> implements n_2 {
    /**
     * Reading NO_FLAGS (0) forces this class to initialize.
     */
    public static final int NO_FLAGS;

    static {
        NO_FLAGS = 0;
    }

    /**
     * The key, builder and Api are created once per process and shared by every instance. The Api
     * ties the name, builder and key together.
     */
    private static final Api.ClientKey<TelemetryServiceClient> CLIENT_KEY = new Api.ClientKey<>();
    private static final Api.AbstractClientBuilder<TelemetryServiceClient, o_2> CLIENT_BUILDER = new TelemetryClientBuilder();
    private static final Api<o_2> API = new Api<>("ClientTelemetry.API", CLIENT_BUILDER, CLIENT_KEY);

    public TelemetryClient(Context context, o_2 options) {
        super(context, API, options, GoogleApi.Settings.DEFAULT_SETTINGS);
    }

    @Override
    public final i_2<Void> b(TelemetryData telemetryData) {
        TaskApiCall.Builder builder = TaskApiCall.builder();
        builder.setFeatures(t4.d_2.a);
        // If the service lacks the features in t4.d_2.a, the call fails rather than trying to
        // resolve them.
        builder.setAutoResolveMissingFeatures(false);
        builder.run(new TelemetryDataConsumer(telemetryData));
        return e(builder.build());
    }
}
