package com.google.android.gms.internal.measurement;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * The app's own static helpers that R8 merged under this name; only the members the app calls.
 */
public final class s5_2 {
    public static StringBuilder v(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder w(String first, String second) {
        return new StringBuilder(first).append(second);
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

    public static String o(int value, String prefix) {
        return prefix + value;
    }

    public static String p(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    /** (to - from) * fraction + start. */
    public static float h(float to, float from, float fraction, float start) {
        return (to - from) * fraction + start;
    }

    /** Logs a warning made of the message followed by the number. */
    public static void F(String message, int value, String tag) {
        Log.w(tag, message + value);
    }

    /** Closes the page of fragment (its back stack entry is named by its tag). */
    public static void f(Fragment host, Fragment fragment) {
        String name = fragment.getTag();
        if (name != null) {
            host.requireActivity().getSupportFragmentManager().popBackStack(name, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }
}
