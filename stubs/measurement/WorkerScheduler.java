// Stand-in for the measurement runtime's worker thread: the runtime's tasks are not part of this app, so a
// posted task is dropped.
package measurement;

public class WorkerScheduler {
    public void post(Object task) {
    }
}
