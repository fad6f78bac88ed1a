// Stand-in for Crashlytics' Logger (not served): logs under the FirebaseCrashlytics tag.
package com.google.firebase.crashlytics.internal;

import android.util.Log;

public class Logger {
    private static final Logger logger = new Logger();

    public static Logger getLogger() {
        return logger;
    }

    public void d(String message) {
        Log.d("FirebaseCrashlytics", message);
    }

    public void w(String message, Throwable error) {
        Log.w("FirebaseCrashlytics", message, error);
    }
}
