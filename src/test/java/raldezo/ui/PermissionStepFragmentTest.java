package raldezo.ui;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.provider.Settings;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import qt.door.R;
import raldezo.door.app.AppActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PermissionStepFragmentTest {
    private AppActivity activity;

    /** Taps the step's button and returns the page in front once the step's delay is over. */
    private PermissionStepFragment tap() {
        AppStart.page(activity).requireView().findViewById(R.id.button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return (PermissionStepFragment) AppStart.page(activity);
    }

    @Test
    public void onboardingAsksEachMissingPermissionThenShowsTheMainScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // no listener enabled (the parsed setting is cached across tests until it changes)
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", "");
        activity = AppStart.start();
        assertEquals(0, ((PermissionStepFragment) AppStart.page(activity)).stepType);

        assertEquals(1, tap().stepType);
        assertEquals(1, tap().stepType);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(activity).getNextStartedActivity().getAction());
        ShadowSettings.setCanDrawOverlays(true);

        assertEquals(2, tap().stepType);
        assertEquals(2, tap().stepType);
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/core.NotificationListeners");

        assertEquals(3, tap().stepType);
        assertEquals(3, tap().stepType);
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);

        AppStart.page(activity).requireView().findViewById(R.id.button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(AppStart.page(activity) instanceof MainDrawerFragment);
    }
}
