// Stand-in for the measurement runtime's screen-cache task (not served).
package measurement;

public class ScreenTask {
    public final CacheHolder screens;
    public final int kind;

    public ScreenTask(CacheHolder screens, int kind) {
        this.screens = screens;
        this.kind = kind;
    }
}
