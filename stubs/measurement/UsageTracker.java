// Stand-in for the measurement runtime's engagement tracker (not served).
package measurement;

public class UsageTracker {
    public Object service;
}
