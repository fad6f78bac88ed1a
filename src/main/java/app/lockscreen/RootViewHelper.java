package app.lockscreen;

import android.content.Context;
import android.view.View;

import raldezo.app.A11yService;

/**
 * Covers the status bar at once, its height taken from the system, through the accessibility
 * service when it runs.
 */
public final class RootViewHelper extends InsetsHelper {
    public RootViewHelper(View root) {
        Context context = (Context) A11yService.instance.get();
        int id = root.getResources().getIdentifier("status_bar_height", "dimen", "android");
        cover(context != null ? context : root.getContext(), id == 0 ? 0 : root.getResources().getDimensionPixelSize(id));
    }
}
