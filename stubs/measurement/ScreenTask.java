// Stand-in for the measurement runtime's screen-cache task.
package measurement;

public class ScreenTask {
    public ScreenTask(ScreenService screens, int kind) {
    }
}
