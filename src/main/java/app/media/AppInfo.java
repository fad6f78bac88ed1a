package app.media;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * App information.
 */
public final class AppInfo {
    /** The installed version name, or an empty text if it is unknown. */
    public static String getVersionText(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
