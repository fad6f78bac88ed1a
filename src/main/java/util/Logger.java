package util;

import android.util.Log;

/**
 * Logging for the media parsers.
 */
public final class Logger {
    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }
}
