// Stand-in for Crashlytics' Logger (not served): logs under the FirebaseCrashlytics tag.
package logging;

import android.util.Log;

public class Logger {
    public static final Logger instance = new Logger();

    public void debug(String message) {
        Log.d("FirebaseCrashlytics", message);
    }

    public void warn(String message, Throwable error) {
        Log.w("FirebaseCrashlytics", message, error);
    }
}
