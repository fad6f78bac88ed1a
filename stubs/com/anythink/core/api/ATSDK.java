// Stand-in for the TopOn (AnyThink) SDK entry point (not served): keeps the app id, key and debug config.
package com.anythink.core.api;

import android.content.Context;

public class ATSDK {
    public static String appId, appKey;
    public static ATDebuggerConfig debuggerConfig;

    public static void init(Context context, String appId, String appKey) {
        ATSDK.appId = appId;
        ATSDK.appKey = appKey;
    }

    public static void setDebuggerConfig(Context context, String deviceId, ATDebuggerConfig config) {
        debuggerConfig = config;
    }
}
