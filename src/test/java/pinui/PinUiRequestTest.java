package pinui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.bridge.CallbackAdapter;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.RobolectricTestRunner;

import app.lockscreen.LockManagerTest;
import qt.door.R;
import raldezo.app.LockerApp;
import raldezo.app.LockerService;
import raldezo.door.app.AppActivity;
import raldezo.ui.MainDrawerFragment;
import raldezo.pin.Keypad;

@RunWith(RobolectricTestRunner.class)
public class PinUiRequestTest {
    public static void type(Keypad keypad, String keys) {
        for (char key : keys.toCharArray()) {
            keypad.getKeyListener().onKeyPress(key);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    static PinUiRequest open(AppCompatActivity activity, PinUiRequest screen, String tag) {
        activity.getSupportFragmentManager().beginTransaction().add(R.id.fragments, screen, tag)
                .addToBackStack(tag).commit();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** A new PIN, then a wrong confirmation, starts over; a matching confirmation saves it and closes. */
    @Test
    public void setAndConfirmSavesPin() {
        AppActivity activity = LockManagerTest.startApp();
        PinUiRequest screen = activity.createPinFragment(0);
        new CallbackAdapter(activity.getSupportFragmentManager()).addFragment(false, screen);
        shadowOf(Looper.getMainLooper()).idle();
        Keypad keypad = screen.controller.keypad;
        type(keypad, "1234");
        type(keypad, "1235");
        type(keypad, "5678");
        type(keypad, "5678");
        assertEquals("5678", PreferenceManager.getDefaultSharedPreferences(activity).getString("mm", null));
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
    }

    /** Turning the lock off from the main screen asks for the PIN; only the right one turns it off. */
    @Test
    public void lockOffAsksForPin() {
        AppActivity activity = LockManagerTest.startApp();
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("mm", "1234").apply();
        FragmentManager fm = activity.getSupportFragmentManager();
        ((MainDrawerFragment) fm.findFragmentById(R.id.fragments)).onMenuItemSelected(new RoboMenuItem(R.string.kq));
        shadowOf(Looper.getMainLooper()).idle();
        Keypad keypad = ((PinUiRequest) fm.findFragmentById(R.id.fragments)).controller.keypad;
        type(keypad, "1111");
        assertTrue(LockerApp.get(activity).isLockOn());
        type(keypad, "1234");
        assertFalse(LockerApp.get(activity).isLockOn());
        assertEquals(LockerService.class.getName(), shadowOf(activity.getApplication()).getNextStoppedService().getComponent().getClassName());
    }

    public static class Recorder extends PinUi {
        static String calls = "";

        @Override
        public void onViewCreated(Fragment fragment, View view) {
            calls += "v";
        }

        @Override
        public void onRecoveryPasswordConfirmed() {
            calls += "r";
        }
    }

    public static class OneShot extends PinUi {
        @Override
        public void onViewCreated(Fragment fragment, View view) {
            setDead();
        }
    }

    /**
     * Plug-ins added beside a time pattern argument are built and shown; a dead one is dropped.
     * A recovery screen above tells the one below once the PIN is right; Back at an empty
     * recovery input starts a new PIN. A group of plug-ins hears of the recovery too.
     */
    @Test
    public void plugInsAndRecovery() {
        AppActivity activity = LockManagerTest.startApp();
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("mm", "1234").apply();
        PinUiRequest below = activity.createPinFragment(0);
        CallbackAdapter.setFragmentArguments(below, "", "hh:mm");
        PinUi.addPinUI(below, OneShot.class);
        PinUi.addPinUI(below, Recorder.class);
        Recorder.calls = "";
        open(activity, below, "a");
        assertTrue(below.pinUi instanceof Recorder);
        PinUiRequest recovery = open(activity, activity.createPinFragment(1), "b");
        type(recovery.controller.keypad, "1234");
        assertEquals("vr", Recorder.calls);
        recovery = open(activity, activity.createPinFragment(1), "c");
        type(recovery.controller.keypad, "-");
        assertTrue(recovery.controller.currentPin instanceof PinCreate);
        // Two live plug-ins stay a group, and each hears of the recovery.
        PinUiRequest group = activity.createPinFragment(0);
        PinUi.addPinUI(group, Recorder.class);
        PinUi.addPinUI(group, Recorder.class);
        open(activity, group, "d");
        Recorder.calls = "";
        type(open(activity, activity.createPinFragment(1), "e").controller.keypad, "1234");
        assertEquals("rr", Recorder.calls);
    }
}
