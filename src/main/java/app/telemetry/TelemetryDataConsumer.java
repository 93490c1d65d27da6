package app.telemetry;

import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.TelemetryData;

import d5.j_2;

import e4.h_2;

/**
 * Task body that logs one TelemetryData through the connected telemetry service.
 */
public final class TelemetryDataConsumer implements h_2 {
    public final TelemetryData data;

    public TelemetryDataConsumer(TelemetryData telemetryData) {
        this.data = telemetryData;
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        TelemetryData telemetryData = this.data;
        // obj must be the TelemetryServiceClient built for this API, or the cast throws.
        BaseGmsClient client = (TelemetryServiceClient) obj;
        j_2 completionSource = (j_2) obj2;
        // reading the static field initializes TelemetryClient
        int noFlags = TelemetryClient.NO_FLAGS;
        ((TelemetryServiceProxy) client.I()).log(telemetryData);
        // Completes the task with null only after log returns. If log throws, the task is not
        // completed here.
        completionSource.c(null);
    }
}
