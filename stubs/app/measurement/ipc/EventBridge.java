// Stand-in for the measurement runtime's lifecycle listener owner (not served).
package app.measurement.ipc;

public class EventBridge {
    public Object service;
}
