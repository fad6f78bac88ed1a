package io;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reading and writing helpers for streams and files, and runtime permission checks.
 */
public final class FileIo {
    /**
     * Reads the whole stream as UTF-8 text and closes it.
     */
    public static String readFile(InputStream in) throws IOException {
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = stream.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }

    public static void writeFile(File file, byte[] data, boolean append) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file, append)) {
            out.write(data);
        }
    }

    public static boolean hasPermissions(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 0 when granted, -200 when denied but the user may still be asked, -1 when asking is no
     * longer possible.
     */
    public static int checkPermission(Activity activity, String permission) {
        if (hasPermissions(activity, permission)) {
            return 0;
        }
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission) ? -200 : -1;
    }

    /** Asks with request code 1. */
    public static void requestPermissions(Fragment fragment, String... permissions) {
        fragment.requestPermissions(permissions, 1);
    }
}
