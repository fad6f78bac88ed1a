// Stand-in for the measurement runtime's engagement tracker.
package measurement;

public class UsageTracker {
    public Object service;
}
