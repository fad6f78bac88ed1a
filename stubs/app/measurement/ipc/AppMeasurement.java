// Stand-in for Google Analytics for Firebase's measurement runtime (not served): the parts its
// activity callbacks use.
package app.measurement.ipc;

import measurement.CacheHolder;
import measurement.UsageTracker;
import measurement.WorkerScheduler;

public class AppMeasurement {
    public final LogSink log = new LogSink();
    public final ServiceConfig config = new ServiceConfig();
    public final Object utils = new Object();
    public final Object clock = new Object();
    public final WorkerScheduler scheduler = new WorkerScheduler();
    public final CacheHolder screens = new CacheHolder(this);
    public final SessionTracker sessionTracker = new SessionTracker(this);
    private final UsageTracker usageTracker = new UsageTracker(this);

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
