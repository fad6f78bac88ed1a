package raldezo.app;

import android.app.Application;
import android.content.Context;
import android.preference.PreferenceManager;

import ads.list.LifecycleCallbacks;
import prefs.AccountUtils;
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
        NightModeFragment.applyNightMode(AccountUtils.getSettings(this, "dn").getInt("dn", 0));
    }

    /** Whether the lock screen is on; it is on until the user turns it off. */
    public boolean isLocked() {
        return AccountUtils.getBoolean(this, "lk", true);
    }

    public void setLocked(boolean locked) {
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("lk", locked).apply();
    }

    /** Locks again while the lock is on: the lock screen part shows the lock screen here. */
    public void lock() {
    }
}
