// Stand-in for the measurement runtime's feature flags.
package app.measurement.ipc;

import measurement.FeatureFlag;

public class FeatureFlags {
    public static final FeatureFlag REFERRAL_URL_FALLBACK = new FeatureFlag(true);
}
