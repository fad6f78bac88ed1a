// Stand-in for Google Analytics for Firebase's measurement runtime: the parts its activity callbacks read.
// The app makes no runtime, so nothing fills them.
package app.measurement.ipc;

import measurement.ScreenService;
import measurement.UsageTracker;
import measurement.WorkerScheduler;

public class AppMeasurement {
    public LogSink log;
    public ServiceConfig config;
    public Object utils, clock;
    public WorkerScheduler scheduler;
    public ScreenService screens;
    public SessionTracker sessionTracker;
    private UsageTracker usageTracker;

    public UsageTracker getUsageTracker() {
        return usageTracker;
    }

    public static void checkInitialized(Object part) {
        if (part == null) throw new IllegalStateException("Component not created");
    }

    public static void checkPresent(Object part) {
        checkInitialized(part);
    }

    public static void checkRegistered(Object part) {
        checkInitialized(part);
    }
}
