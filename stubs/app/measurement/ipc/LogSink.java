// Stand-in for the measurement runtime's logger: verbose and error channels to logcat.
package app.measurement.ipc;

import android.util.Log;

public class LogSink {
    public final Channel verbose = new Channel(Log.VERBOSE), error = new Channel(Log.ERROR);

    public static class Channel {
        private final int priority;

        Channel(int priority) {
            this.priority = priority;
        }

        public void log(String message) {
            Log.println(priority, "FA", message);
        }

        public void logWithValue(Object value, String message) {
            Log.println(priority, "FA", message + ": " + value);
        }
    }
}
