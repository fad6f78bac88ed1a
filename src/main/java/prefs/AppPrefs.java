package prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's settings store: the default preferences, which the settings screens write, and small
 * named stores for counters and flags.
 */
public final class AppPrefs {
    public static String getString(Context context, String key, String def) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, def);
    }

    public static boolean getBoolean(Context context, String key, boolean def) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, def);
    }

    /** Every this many wrong PINs an intruder photo is taken. */
    public static int getIntruderAttempts(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("ia", 3);
    }

    public static String getShowSound(Context context) {
        return getString(context, "ss", null);
    }

    public static String getUnlockSound(Context context) {
        return getString(context, "us", null);
    }

    public static String getDoorSound(Context context) {
        return getString(context, "ds", null);
    }

    public static SharedPreferences getSettings(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** Stores a Boolean or an Integer under key in the named store. */
    public static void putValue(Context context, String name, String key, Object value) {
        SharedPreferences.Editor editor = getSettings(context, name).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putInt(key, (Integer) value);
        }
        editor.apply();
    }

    /** The e-mail address the user gave; null forgets it. */
    public static void saveEmail(Context context, String email) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("em", email).apply();
    }
}
