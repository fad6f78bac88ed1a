package app.lockscreen;

import android.view.View;
import android.view.WindowInsets;

/**
 * Covers the status bar once the lock screen's insets tell its height.
 */
public final class InsetsListener implements View.OnApplyWindowInsetsListener {
    public final InsetsHelper helper;
    public final View root;

    public InsetsListener(InsetsHelper helper, View root) {
        this.helper = helper;
        this.root = root;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        helper.cover(root.getContext(), insets.getSystemWindowInsetTop());
        return insets;
    }
}
