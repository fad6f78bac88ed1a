// Stand-in for the measurement runtime's screen-cache task (not served).
package measurement;

public class ScreenTask {
    public ScreenTask(CacheHolder screens, int kind) {
    }
}
