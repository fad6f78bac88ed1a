package raldezo.intruder;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.Arrays;

import prefs.AppPrefs;

/**
 * The intruder feature's switch, permissions and photo bookkeeping.
 */
public final class IntruderUtils {
    /** The notification being loaded: Picasso holds its targets weakly. */
    public static Object loading;

    public static boolean isIntruderEnabled(Context context) {
        return AppPrefs.getBoolean(context, "ir", false);
    }

    public static void setIntruderEnabled(Context context, boolean enabled) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("ir", enabled).apply();
    }

    /** The camera and, below API 30, writing the shared pictures folder. */
    public static String[] getRequiredPermissions() {
        return Build.VERSION.SDK_INT < 30
                ? new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"}
                : new String[]{"android.permission.CAMERA"};
    }

    /** Every permission the feature asks for: the required ones and, from API 33, notifications. */
    public static String[] getOptionalPermissions() {
        ArrayList<String> permissions = new ArrayList<>(Arrays.asList(getRequiredPermissions()));
        if (Build.VERSION.SDK_INT >= 33) permissions.add("android.permission.POST_NOTIFICATIONS");
        return permissions.toArray(new String[0]);
    }

    /** Adds a new photo to the media store, so the gallery and its delete request know it. */
    public static void recordIntruder(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, new String[]{"image/jpeg"}, null);
    }

    public static void finishLoad() {
        loading = null;
    }
}
