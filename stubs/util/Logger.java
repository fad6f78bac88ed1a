// Stands in for ExoPlayer's Log (not served): hands warnings on to android.util.Log.
package util;

import android.util.Log;

public final class Logger {
    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }
}
