package raldezo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.bridge.CallbackAdapter;
import json.JsonUtils;
import prefs.AccountUtils;
import qt.door.R;
import raldezo.door.app.AppActivity;
import raldezo.pin.Keypad;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /** The app started with its permissions granted, so it shows the main screen. */
    static AppActivity start() {
        AppStart.grantAll();
        return AppStart.start();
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

    /** Runs the main looper until Picasso has loaded the keypad's pattern (tag 1). */
    static Keypad loaded(Keypad keypad) throws InterruptedException {
        for (int i = 0; i < 500 && !Integer.valueOf(1).equals(keypad.getTag(R.id.button2)); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        return keypad;
    }

    static int color(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    /** A tapped pattern is highlighted, saved by the FAB, and then drawn by the lock keypad. */
    @Test
    @Config(qualifiers = "h800dp")
    public void patternGridSavesTheTappedPattern() throws InterruptedException {
        AppActivity activity = start();
        PinGridFragment grid = open(activity, new PinGridFragment());
        RecyclerView list = grid.recyclerView;
        Keypad first = null, second = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            View cell = ((ViewGroup) list.getChildAt(i)).getChildAt(0);
            if (cell instanceof Keypad) {
                if (first == null) first = (Keypad) cell; else if (second == null) second = (Keypad) cell;
            }
        }
        assertTrue(color(loaded(first)) != 0 && color(second) == 0);
        ((View) loaded(second).getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(color(first) == 0 && color(second) != 0);
        ViewGroup page = (ViewGroup) grid.requireView();
        page.getChildAt(page.getChildCount() - 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String pattern = new PinKeypadAdapter(activity).keys[1];
        assertEquals(pattern, JsonUtils.getPatternName(activity));
        Keypad lock = new Keypad(activity, null);
        PinUIPhoto.configure(lock);
        assertEquals(0xFFEF6C00, ((BitmapDrawable) loaded(lock).getKeyBgNormal()).getBitmap().getPixel(24, 24));
    }
}
