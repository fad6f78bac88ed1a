// Stand-in for the Google Mobile Ads flag list: the flags the app reads.
package com.google.android.gms.internal.ads;

public final class FeatureFlags {
    /** Whether ad events are logged; off unless the flag store says otherwise. */
    public static final FeatureFlag AD_EVENT_LOGGING = new FeatureFlag(Boolean.FALSE);
}
