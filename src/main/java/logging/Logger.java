package logging;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;

/**
 * The app's event and error log. Stand-in for the crash reporter's (Crashlytics') logger:
 * instance's debug and warn messages go to logcat.
 */
public final class Logger {
    public static final String TAG = "Logger";
    /** The crash reporter's logger. */
    public static final Logger instance = new Logger();

    public static void log(Context context, String event, String key, String value) {
        Log.i(TAG, event + " " + key + "=" + value);
    }

    /** Logs an error with optional details (a context, key/value pairs). */
    public static void logException(Throwable error, Object... details) {
        Log.w(TAG, Arrays.toString(details), error);
    }

    public void debug(String message) {
        Log.d("FirebaseCrashlytics", message);
    }

    public void warn(String message, Throwable error) {
        Log.w("FirebaseCrashlytics", message, error);
    }
}
