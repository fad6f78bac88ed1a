// Stand-in for Google Mobile Ads' MobileAds (not served): starts no SDK, keeps the request configuration.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static boolean initialized;
    public static RequestConfiguration requestConfiguration;

    public static void initialize(Context context) {
        initialized = true;
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }
}
