// Stand-in for the measurement runtime's screen service: the screen of each activity and the current,
// previous and last screens.
package measurement;

import android.app.Activity;
import android.os.Bundle;

import java.util.Map;
import java.util.WeakHashMap;

import app.measurement.ipc.UserPropertyRecord;

public class ScreenService {
    public final Object lock = new Object();
    public Object service;
    public final Map<Activity, UserPropertyRecord> activityScreens = new WeakHashMap<>();
    public Activity currentActivity;
    public boolean resumed, paused;
    public UserPropertyRecord currentScreen, previousScreen, lastScreen;
    private long nextId = 1;

    public UserPropertyRecord screenFor(Activity activity) {
        UserPropertyRecord screen = activityScreens.get(activity);
        if (screen == null) {
            screen = new UserPropertyRecord(null, activity.getClass().getCanonicalName(), nextId++);
            activityScreens.put(activity, screen);
        }
        return screen;
    }

    public void setCurrentScreen(Activity activity, UserPropertyRecord screen, boolean manual) {
        previousScreen = currentScreen;
        currentScreen = screen;
    }

    public void onActivityCreated(Activity activity, Bundle savedState) {
        Bundle saved = savedState == null ? null : savedState.getBundle("com.google.app_measurement.screen_service");
        if (saved != null) {
            activityScreens.put(activity, new UserPropertyRecord(saved.getString("name"), saved.getString("referrer_name"), saved.getLong("id")));
        }
    }
}
