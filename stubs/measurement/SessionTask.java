// Stand-in for the measurement runtime's session task: 0 resumed, 1 paused.
package measurement;

import app.measurement.ipc.SessionTracker;

public class SessionTask {
    public SessionTask(SessionTracker tracker, long elapsedRealtime, int kind) {
    }
}
