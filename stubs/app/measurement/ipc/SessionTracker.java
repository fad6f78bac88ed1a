// Stand-in for the measurement runtime's session tracker (not served).
package app.measurement.ipc;

public class SessionTracker {
    public final Object service;

    public SessionTracker(AppMeasurement service) {
        this.service = service;
    }
}
