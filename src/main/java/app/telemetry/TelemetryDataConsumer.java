/*
 * Remote call that hands one TelemetryData record to the connected telemetry service and then
 * completes the caller's task.
 */
package app.telemetry;

import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class TelemetryDataConsumer implements RemoteCall {
    public final TelemetryData data;

    public TelemetryDataConsumer(TelemetryData telemetryData) {
        this.data = telemetryData;
    }

    /**
     * The task gets its null result only after log returns, so an exception thrown by log leaves
     * setResult unreached.
     */
    @Override
    public final void accept(Object gmsClient, Object taskSource) {
        TelemetryData telemetryData = this.data;
        // gmsClient must be the TelemetryServiceClient built for this API, or the cast throws.
        BaseGmsClient client = (TelemetryServiceClient) gmsClient;
        TaskCompletionSource completionSource = (TaskCompletionSource) taskSource;
        // reading the static field initializes TelemetryClient
        int noFlags = TelemetryClient.NO_FLAGS;
        ((TelemetryServiceProxy) client.getService()).log(telemetryData);
        completionSource.setResult(null);
    }
}
