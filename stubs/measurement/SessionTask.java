// Stand-in for the measurement runtime's session task (not served): 0 resumed, 1 paused.
package measurement;

import app.measurement.ipc.SessionTracker;

public class SessionTask {
    public final SessionTracker tracker;
    public final long elapsedRealtime;
    public final int kind;

    public SessionTask(SessionTracker tracker, long elapsedRealtime, int kind) {
        this.tracker = tracker;
        this.elapsedRealtime = elapsedRealtime;
        this.kind = kind;
    }
}
