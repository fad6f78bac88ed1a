// Stand-in for a measurement runtime task timed by elapsed realtime.
package measurement;

public class ElapsedTask {
    public ElapsedTask(Object target, long elapsedRealtime, int kind) {
    }
}
