// Stand-in for a Google Mobile Ads feature flag: it holds its default value.
package com.google.android.gms.internal.ads;

public final class FeatureFlag {
    public final Object defaultValue;

    public FeatureFlag(Object defaultValue) {
        this.defaultValue = defaultValue;
    }
}
