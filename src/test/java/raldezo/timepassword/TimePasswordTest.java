package raldezo.timepassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.internal.measurement.AppUtils;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.chip.Chip;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.bridge.CallbackAdapter;
import app.ui.SpanClickAction;
import app.lockscreen.LockManager;
import app.lockscreen.LockManagerTest;
import pinui.PinUiRequest;
import qt.door.R;
import raldezo.door.app.AppActivity;
import raldezo.pin.Keypad;

@RunWith(RobolectricTestRunner.class)
public class TimePasswordTest {
    final AppActivity activity = LockManagerTest.startApp();

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }

    Fragment page() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragments);
    }

    View find(int id) {
        return page().requireView().findViewById(id);
    }

    Chip chip(String pattern) {
        ViewGroup parent = (ViewGroup) find(R.id.flow).getParent();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof Chip && pattern.equals(((String) child.getTag()).replace("HH", "hh"))) return (Chip) child;
        }
        return null;
    }

    void press(String... keys) {
        ViewGroup grid = (ViewGroup) find(R.id.grid);
        for (String key : keys) {
            for (int i = 0; i < grid.getChildCount(); i++) {
                if (key.contentEquals(((TextView) grid.getChildAt(i)).getText())) grid.getChildAt(i).performClick();
            }
        }
    }

    String saveToast() {
        find(R.id.fab).performClick();
        idle();
        return ShadowToast.getTextOfLatestToast();
    }

    static void type(Keypad keypad, String password) {
        for (char key : password.toCharArray()) keypad.getKeyListener().onKeyPress(key);
        idle();
    }

    void open() {
        new CallbackAdapter(activity.getSupportFragmentManager()).addFragment(false, new TimePasswordFragment());
        idle();
    }

    /** After a time password has been used (PinEntry's flag) the editor opens; its save rules; a saved pattern is listed locked and a rewarded video unlocks it. */
    @Test
    public void buildPatternThenUnlockItWithVideo() {
        prefs.AppPrefs.putValue(activity, "tp", "u", 1);
        open();
        int[] listed = ((Flow) find(R.id.flow)).getReferencedIds();
        find(listed[listed.length - 1]).performClick();
        idle();
        press("1", "2", "3");
        assertEquals("4-8 characters are required.", saveToast());
        ((TextView) find(R.id.text)).setText("hhmm12345");
        assertEquals("4-8 characters are required.", saveToast());
        find(R.id.image).performClick();
        press("1", "2", "3", "4");
        assertEquals("At least one time component is required.", saveToast());
        find(R.id.image).performClick();
        press("hh", "mm");
        assertEquals("The pattern is already available.", saveToast());
        find(R.id.image).performClick();
        press("HH", "mm");
        assertEquals("The pattern is already available.", saveToast());
        find(R.id.image).performClick();
        press("hh", "mm", "1", "2");
        TextView display = (TextView) find(R.id.text);
        ((Spanned) display.getText()).getSpans(0, 2, SpanClickAction.class)[0].onClick(display);
        find(R.id.fab).performClick();
        idle();

        Chip chip = chip("^hh,mm12");
        assertFalse(chip.isCheckable());
        chip.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(chip.isChecked());
    }

    /** A free preset is previewed with each time's password, set through the PIN screen, and only the current time's password opens the lock screen. */
    @Test
    public void choosePresetPreviewSetAndUnlock() throws InterruptedException {
        // The passwords follow the clock's minute: start well before a minute ends.
        long second = System.currentTimeMillis() % 60_000L;
        if (second > 30_000L) Thread.sleep(60_100L - second);
        open();
        ((MaterialButtonToggleGroup) find(R.id.group)).check(R.id.button2);
        ((MaterialButtonToggleGroup) find(R.id.group)).check(R.id.button3);
        String pattern = "HHmm";
        assertEquals(pattern, chip("hhmm").getTag());
        chip("hhmm").performClick();
        find(R.id.button).performClick();
        idle();

        TextView times = (TextView) find(R.id.text);
        long[] samples = (long[]) times.getTag(R.id.text2);
        String[] lines = ((TextView) find(R.id.text2)).getText().toString().split(System.lineSeparator());
        assertEquals(AppUtils.timePassword(System.currentTimeMillis(), pattern), lines[1]);
        for (int i = 0; i < samples.length; i++) assertEquals(AppUtils.timePassword(samples[i], pattern), lines[i + 2]);
        String hours = ((TextView) find(R.id.text4)).getText().toString();
        times.performClick();
        assertFalse(hours.contentEquals(((TextView) find(R.id.text4)).getText()));
        ((TextView) find(R.id.text2)).setText(lines[0] + System.lineSeparator() + "0000" + System.lineSeparator() + lines[2]);
        activity.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        idle();
        assertEquals(AppUtils.timePassword(System.currentTimeMillis(), pattern), ((TextView) find(R.id.text2)).getText().toString().split(System.lineSeparator())[1]);

        find(R.id.button).performClick();
        idle();
        Keypad keypad = ((PinUiRequest) page()).controller.keypad;
        type(keypad, AppUtils.timePassword(System.currentTimeMillis() + 3600_000L, pattern));
        type(keypad, AppUtils.timePassword(System.currentTimeMillis(), pattern));
        assertEquals(pattern, PreferenceManager.getDefaultSharedPreferences(activity).getString("mm", null));
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());

        activity.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        LockManager manager = LockManager.getInstance(activity);
        ((ViewPager2) manager.lockScreen.findViewById(R.id.pager)).setCurrentItem(2, true);
        idle();
        keypad = manager.lockScreen.findViewById(R.id.keypad);
        type(keypad, AppUtils.timePassword(System.currentTimeMillis() - 3600_000L, pattern));
        assertTrue(manager.isShowing());
        type(keypad, AppUtils.timePassword(System.currentTimeMillis(), pattern));
        assertFalse(manager.isShowing());
        assertEquals(1, prefs.AppPrefs.getSettings(activity, "tp").getInt("u", 0));
    }
}
