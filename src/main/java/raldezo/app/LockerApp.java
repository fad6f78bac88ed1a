package raldezo.app;

import android.app.Application;
import android.content.Context;
import android.preference.PreferenceManager;

import ads.list.LifecycleCallbacks;
import app.lockscreen.LockManager;
import prefs.AppPrefs;
import raldezo.ui.NightModeFragment;
import services.AppServices;

/**
 * The application: it keeps the lock's on/off state and, at start, follows the front activity
 * for the ads and applies the chosen dark mode.
 */
public class LockerApp extends Application {
    public static LockerApp get(Context context) {
        return (LockerApp) context.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(new LifecycleCallbacks(0, AppServices.instance));
        NightModeFragment.applyNightMode(AppPrefs.getSettings(this, "dn").getInt("dn", 0));
        if (isLockOn()) {
            LockerService.start(this);
        }
    }

    /** Whether the lock is on; it is on until the user turns it off. */
    public boolean isLockOn() {
        return AppPrefs.getBoolean(this, "lk", true);
    }

    public void setLockOn(boolean locked) {
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("lk", locked).apply();
        if (locked) {
            LockerService.start(this);
        } else {
            LockerService.stop(this);
        }
    }

    /** Whether the lock screen shows now. */
    public boolean isLocked() {
        return LockManager.getInstance(this).isShowing();
    }

    /** Shows the lock screen; for one already showing, a running unlock animation is cancelled. */
    public void lock() {
        LockManager.getInstance(this).show(false);
    }
}
