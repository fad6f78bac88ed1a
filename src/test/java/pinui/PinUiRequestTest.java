package pinui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.bridge.CallbackAdapter;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import factory.DefaultPinProvider;
import raldezo.pin.Keypad;

@RunWith(RobolectricTestRunner.class)
public class PinUiRequestTest {
    static void type(Keypad keypad, String keys) {
        for (char key : keys.toCharArray()) {
            keypad.getKeyListener().onKeyPress(key);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    static PinUiRequest open(AppCompatActivity activity, int request) {
        return open(activity, new DefaultPinProvider().createPinFragment(request), null);
    }

    static PinUiRequest open(AppCompatActivity activity, PinUiRequest screen, String tag) {
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen, tag)
                .addToBackStack(tag).commit();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** A new PIN, then a wrong confirmation, starts over; a matching confirmation saves it and closes. */
    @Test
    public void setAndConfirmSavesPin() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PinUiRequest screen = open(activity, 0);
        Keypad keypad = screen.controller.keypad;
        type(keypad, "1234");
        type(keypad, "1235");
        type(keypad, "5678");
        type(keypad, "5678");
        assertEquals("5678", PreferenceManager.getDefaultSharedPreferences(activity).getString("mm", null));
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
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
     * recovery input starts a new PIN.
     */
    @Test
    public void plugInsAndRecovery() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("mm", "1234").apply();
        PinUiRequest below = new DefaultPinProvider().createPinFragment(0);
        CallbackAdapter.setFragmentArguments(below, "", "hh:mm");
        PinUi.addPinUI(below, OneShot.class);
        PinUi.addPinUI(below, Recorder.class);
        Recorder.calls = "";
        open(activity, below, "a");
        assertTrue(below.pinUi instanceof Recorder);
        PinUiRequest recovery = open(activity, new DefaultPinProvider().createPinFragment(1), "b");
        type(recovery.controller.keypad, "1234");
        assertEquals("vr", Recorder.calls);
        recovery = open(activity, new DefaultPinProvider().createPinFragment(1), "c");
        type(recovery.controller.keypad, "-");
        assertTrue(recovery.controller.currentPin instanceof PinCreate);
    }
}
