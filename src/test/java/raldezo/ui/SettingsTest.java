package raldezo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.provider.Settings;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import app.bridge.CallbackAdapter;
import prefs.AccountUtils;
import qt.door.R;
import raldezo.door.app.AppActivity;
import raldezo.pin.Keypad;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /** The app started with its permissions granted, so it shows the main screen. */
    static AppActivity start() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowSettings.setCanDrawOverlays(true);
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/core.NotificationListeners");
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        return Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    static <T extends Fragment> T open(AppActivity activity, T page) {
        new CallbackAdapter(activity.getSupportFragmentManager()).addFragment(false, page);
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    /** OK saves the door shown as "drt" and closes; the chooser then opens on it. */
    @Test
    public void doorChooserSavesTheShownDoor() {
        AppActivity activity = start();
        DoorPagerFragment chooser = open(activity, new DoorPagerFragment());
        ViewPager2 pager = chooser.requireView().findViewById(R.id.pager);
        pager.setCurrentItem(3, false);
        assertEquals(3, ((Keypad) chooser.requireView().findViewById(R.id.indicator)).getProgress());
        chooser.requireView().findViewById(R.id.button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DoorPagerAdapter.keys[3], AccountUtils.getString(activity, "drt", null));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(DoorPagerFragment.class.getName()));
        chooser = open(activity, new DoorPagerFragment());
        assertEquals(3, ((ViewPager2) chooser.requireView().findViewById(R.id.pager)).getCurrentItem());
    }
}
