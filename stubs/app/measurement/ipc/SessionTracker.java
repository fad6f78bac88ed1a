// Stand-in for the measurement runtime's session tracker (not served).
package app.measurement.ipc;

public class SessionTracker {
    public Object service;
}
