// Stand-in for the measurement runtime's config: flags at their defaults, screen tracking on.
package app.measurement.ipc;

import measurement.FeatureFlag;

public class ServiceConfig {
    public boolean screenTracking = true;

    public boolean isEnabled(String appId, FeatureFlag flag) {
        return flag.defaultValue;
    }

    public boolean screenTrackingEnabled() {
        return screenTracking;
    }
}
