package com.google.android.gms.internal.measurement;

import android.text.SpannableStringBuilder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import raldezo.timepassword.ArcLineSpan;

/**
 * The app's own static helpers that R8 merged under this name; only the members the app calls.
 */
public final class h3_2 {

    /**
     * The time password of a pattern: each token (hh, HH, mm, MM, dd) gives its two digits of the
     * time, a token after '^' gives them reversed, ',' ends a reversed token and digits stay as
     * they are. For example "^hh,12" at 03:04 gives "3012".
     */
    public static String p(long time, String pattern) {
        Date date = new Date(time);
        StringBuilder password = new StringBuilder();
        boolean reversed = false;
        for (int i = 0; i < pattern.length(); i++) {
            char c = pattern.charAt(i);
            if (c == '^') {
                reversed = true;
            } else if (Character.isLetter(c)) {
                String value = new SimpleDateFormat(pattern.substring(i, i + 2), Locale.US).format(date);
                password.append(reversed ? new StringBuilder(value).reverse() : value);
                reversed = false;
                i++;
            } else if (c != ',') {
                password.append(c);
            }
        }
        return password.toString();
    }

    /** The pattern as shown: without '^' and ',', each reversed token marked by an ArcLineSpan. */
    public static SpannableStringBuilder x(String pattern, float lineWidth) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        int reversedStart = -1;
        for (int i = 0; i < pattern.length(); i++) {
            char c = pattern.charAt(i);
            if (c == '^') {
                reversedStart = text.length();
            } else if (c != ',') {
                text.append(c);
                if (reversedStart != -1 && text.length() - reversedStart == 2) {
                    text.setSpan(new ArcLineSpan(lineWidth), reversedStart, text.length(), 0);
                    reversedStart = -1;
                }
            }
        }
        return text;
    }
}
