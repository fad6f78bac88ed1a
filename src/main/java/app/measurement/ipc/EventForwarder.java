/*
 * Forwards each event an EventListener receives to a delegate, passing timestamp, params, origin
 * and name through unchanged. A RemoteException from the delegate is caught and logged through the
 * service's runtime instead of reaching the caller.
 */
package app.measurement.ipc;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class EventForwarder implements EventListener {
    public final AppMeasurementDynamiteService service;
    public final com.google.android.gms.internal.measurement.m0 delegate;

    public EventForwarder(AppMeasurementDynamiteService appMeasurementDynamiteService, com.google.android.gms.internal.measurement.m0 delegate) {
        this.service = appMeasurementDynamiteService;
        this.delegate = delegate;
    }

    @Override
    public final void onEvent(long timestamp, Bundle params, String origin, String eventName) {
        try {
            this.delegate.T0(timestamp, params, origin, eventName);
        } catch (RemoteException e) {
            // When this runtime is null the exception is dropped without logging; checkLogSink
            // runs before the sink is used.
            MeasurementRuntime runtime = this.service.s;
            if (runtime != null) {
                LogSink logSink = runtime.logSink;
                MeasurementRuntime.checkLogSink(logSink);
                logSink.errors.log(e, "Event listener threw exception");
            }
        }
    }
}
