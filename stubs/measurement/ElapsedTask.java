// Stand-in for a measurement runtime task timed by elapsed realtime (not served).
package measurement;

public class ElapsedTask {
    public final Object target;
    public final long elapsedRealtime;
    public final int kind;

    public ElapsedTask(Object target, long elapsedRealtime, int kind) {
        this.target = target;
        this.elapsedRealtime = elapsedRealtime;
        this.kind = kind;
    }
}
