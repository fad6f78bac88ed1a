package app.adsignals;

import android.content.Context;
import android.os.Build;
import android.widget.Toast;

/**
 * Gallery and message helpers.
 */
public final class AnimationUtils {
    /** The permission that gives access to the photos in shared storage. */
    public static String getStoragePermission() {
        return Build.VERSION.SDK_INT >= 33 ? "android.permission.READ_MEDIA_IMAGES"
                : "android.permission.READ_EXTERNAL_STORAGE";
    }

    public static void showToast(Context context, CharSequence message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
