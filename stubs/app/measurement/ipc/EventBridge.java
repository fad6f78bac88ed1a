// Stand-in for the measurement runtime's lifecycle listener owner (not served).
package app.measurement.ipc;

public class EventBridge {
    public final Object service;

    public EventBridge(AppMeasurement service) {
        this.service = service;
    }
}
