// Stand-in for the measurement runtime's lifecycle listener owner.
package app.measurement.ipc;

public class EventBridge {
    public Object service;
}
