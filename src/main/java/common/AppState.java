package common;

/**
 * Process-wide flags.
 */
public final class AppState {
    /** The intruder capture that is running, or null. */
    public static Thread captureThread;
    /** Set in a debug build; this build is a release. */
    public static boolean debug;
}
