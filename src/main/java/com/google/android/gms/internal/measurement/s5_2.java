package com.google.android.gms.internal.measurement;

/**
 * The app's own static helpers that R8 merged under this name; only the members the app calls.
 */
public final class s5_2 {
    /** Logs a warning made of the message followed by the number. */
    public static void F(String message, int value, String tag) {
        android.util.Log.w(tag, message + value);
    }

    public static String r(String first, String second) {
        return first + second;
    }

    /**
     * The failure for an entry of a list whose element type no class of the app implements: any
     * entry there is unexpected.
     */
    public static RuntimeException m(int index, java.util.ArrayList list) {
        return new IllegalStateException("Unexpected entry: " + list.get(index));
    }
}
