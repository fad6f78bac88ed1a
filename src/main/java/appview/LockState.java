package appview;

import android.app.Service;

import app.lockscreen.LockManager;

/**
 * Something that keeps the lock screen off while it lasts, as a call: the lock screen hides
 * without unlocking, and shows again when it ends.
 */
public abstract class LockState {
    public Service service;
    public boolean inCall;

    public abstract int getDisplayType();

    public void setInCall(boolean inCall) {
        this.inCall = inCall;
        LockManager manager = LockManager.getInstance(service);
        if (inCall) {
            manager.hide(true);
        } else if (manager.lastHidden && !manager.isShowing()) {
            manager.show(true);
        }
    }
}
