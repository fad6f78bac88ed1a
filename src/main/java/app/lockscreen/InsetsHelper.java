package app.lockscreen;

import android.accessibilityservice.AccessibilityService;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

/**
 * Keeps the status bar from being pulled down over the lock screen: a window over it that takes
 * its touches.
 */
public class InsetsHelper {
    public View cover;

    /** Covers the top height pixels of the screen. */
    public void cover(Context context, int height) {
        if (cover != null || height <= 0) {
            return;
        }
        int type = context instanceof AccessibilityService ? WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY
                : Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(-1, height, type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                PixelFormat.TRANSPARENT);
        params.gravity = Gravity.TOP;
        cover = new View(context);
        context.getSystemService(WindowManager.class).addView(cover, params);
    }

    public void unregister(View root) {
        if (cover != null) {
            cover.getContext().getSystemService(WindowManager.class).removeViewImmediate(cover);
            cover = null;
        }
    }
}
