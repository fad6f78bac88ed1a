package pinui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;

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
        PinUiRequest screen = new DefaultPinProvider().createPinFragment(request);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen)
                .addToBackStack(null).commit();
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
}
