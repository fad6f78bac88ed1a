package app.gallery;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.bridge.CallbackAdapter;
import qt.door.R;
import raldezo.door.app.AppActivity;
import raldezo.intruder.IntruderUtils;

@RunWith(RobolectricTestRunner.class)
public class PermissionPromptFragmentTest {
    @Test
    public void asksForTheCameraThenConfirmsWithoutPinAndTurnsOn() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        new CallbackAdapter(activity.getSupportFragmentManager()).addFragment(false, new PermissionPromptFragment());
        ShadowLooper.idleMainLooper();

        activity.findViewById(R.id.button).performClick();
        assertArrayEquals(IntruderUtils.getOptionalPermissions(),
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertFalse(IntruderUtils.isIntruderEnabled(activity));

        shadowOf(activity.getApplication()).grantPermissions(IntruderUtils.getRequiredPermissions());
        activity.findViewById(R.id.button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(IntruderUtils.isIntruderEnabled(activity));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragments) instanceof IntruderSettingsFragment);
    }
}
