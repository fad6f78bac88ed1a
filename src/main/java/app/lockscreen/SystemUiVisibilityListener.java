package app.lockscreen;

import android.view.View;

/**
 * Re-applies the hidden system UI whenever the visibility flags show it again.
 */
public final class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
    public final LockScreenBase lockScreen;

    public SystemUiVisibilityListener(LockScreenBase screen) {
        this.lockScreen = screen;
    }

    @Override // android.view.View.OnSystemUiVisibilityChangeListener
    public final void onSystemUiVisibilityChange(int visibility) {
        LockScreenBase screen = this.lockScreen;
        // Re-hides only when bit 2 is clear. The else branch has no effect beyond a null check of
        // screen.
        if ((visibility & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0) {
            screen.hideSystemUi();
        } else {
            screen.getClass();
        }
    }
}
