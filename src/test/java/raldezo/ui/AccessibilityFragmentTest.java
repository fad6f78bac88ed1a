package raldezo.ui;

import android.content.DialogInterface;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import app.bridge.CallbackAdapter;
import prefs.AppPrefs;
import raldezo.door.app.AppActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccessibilityFragmentTest {
    @Test
    public void switchSavesSbAndIsEnabledOnlyWhileTheServiceIsOn() {
        AppStart.grantAll();
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        AppActivity activity = controller.get();
        new CallbackAdapter(activity.getSupportFragmentManager()).addFragment(false, new AccessibilityFragment());
        View toggle = AppStart.page(activity).requireView().findViewWithTag("sb");
        assertFalse(toggle.isEnabled());

        Settings.Secure.putString(activity.getContentResolver(), "enabled_accessibility_services",
                activity.getPackageName() + "/raldezo.app.A11yService");
        controller.pause().resume();
        assertTrue(toggle.isEnabled());
        assertTrue(AppPrefs.getBoolean(activity, "sb", true));
        toggle.performClick();
        assertFalse(AppPrefs.getBoolean(activity, "sb", true));
    }

    @Test
    public void explanationContinueOpensAccessibilitySettings() {
        AppStart.grantAll();
        AppActivity activity = AppStart.start();
        new CallbackAdapter(activity.getSupportFragmentManager()).addFragment(false, new AccessibilityFragment());
        ViewGroup rows = AppStart.page(activity).requireView().findViewWithTag("");
        rows.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
