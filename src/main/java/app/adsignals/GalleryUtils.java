package app.adsignals;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Gallery and message helpers. getRemoteConfigString is a stand-in for Firebase Remote Config: the
 * app's in-app defaults answer.
 */
public final class GalleryUtils {
    /** The permission that gives access to the photos in shared storage. */
    public static String getGalleryPermission() {
        return Build.VERSION.SDK_INT >= 33 ? "android.permission.READ_MEDIA_IMAGES"
                : "android.permission.READ_EXTERNAL_STORAGE";
    }

    public static void showToast(Context context, CharSequence message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** The intruder photos' folder in the shared pictures folder. */
    public static String getIntruderDirPath() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Intruder").getPath();
    }

    /** The time a photo was taken: its file name is that time in milliseconds, e.g. ".../1700000000000.jpg". */
    public static long parseTimestampFromPath(String path) {
        String name = new File(path).getName();
        return Long.parseLong(name.substring(0, name.indexOf('.')));
    }

    /** The paths of the intruder photos, newest first. */
    public static ArrayList<String> loadPhotoPaths(Context context) {
        ArrayList<String> paths = new ArrayList<>();
        File[] files = new File(getIntruderDirPath()).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.getName().endsWith(".jpg")) paths.add(file.getPath());
            }
        }
        // The names are times of one length, so the order of names is the order of times.
        Collections.sort(paths, Collections.reverseOrder());
        return paths;
    }

    /**
     * A remote setting, from the app's in-app defaults: "tp" = 0 shows the time password row in the
     * settings; other keys are unset (null).
     */
    public static String getRemoteConfigString(String key) {
        return "tp".equals(key) ? "0" : null;
    }
}
