// Stand-in for the measurement runtime's session tracker.
package app.measurement.ipc;

public class SessionTracker {
    public Object service;
}
