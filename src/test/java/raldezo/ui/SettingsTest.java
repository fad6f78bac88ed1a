package raldezo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.gallery.PermissionPromptFragment;
import app.lockscreen.LockManager;
import app.lockscreen.LockManagerTest;
import pinui.PinUiRequest;
import pinui.PinUiRequestTest;
import prefs.AppPrefs;
import qt.door.R;
import raldezo.door.app.AppActivity;
import raldezo.pin.Keypad;
import raldezo.util.Door;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /** The row whose text starts with the string. */
    public static TextView row(Fragment settings, int title) {
        ViewGroup rows = (ViewGroup) ((ViewGroup) settings.requireView().findViewById(android.R.id.list)).getChildAt(0);
        for (int i = 0; ; i++) {
            View row = rows.getChildAt(i);
            if (row instanceof TextView && ((TextView) row).getText().toString().startsWith(settings.getString(title))) {
                return (TextView) row;
            }
        }
    }

    /** The headline of the native ad shown in the row. */
    public static String adIn(View row) {
        return ((TextView) row.findViewWithTag("h")).getText().toString();
    }

    /** The page a tap on the row opens. */
    public static Fragment tap(AppActivity activity, Fragment settings, int title) {
        row(settings, title).performClick();
        return AppStart.page(activity);
    }

    static Fragment back(AppActivity activity) {
        activity.onBackPressed();
        return AppStart.page(activity);
    }

    /** The lock screen shown when the screen goes off. */
    public static LockManager lock(AppActivity activity) {
        activity.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        return LockManager.getInstance(activity);
    }

    /**
     * From the main screen's Settings, the native ad shows in its row above the door row ("v"), each
     * row opens its page and the PIN rows follow "mm".
     */
    @Test
    public void rowsOpenTheirPages() {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_CAMERA_FRONT, true);
        AppActivity activity = LockManagerTest.startApp();
        Fragment settings = AppStart.select(activity, R.string.sf);
        ViewGroup rows = (ViewGroup) row(settings, R.string.drt).getParent();
        assertEquals(1, rows.indexOfChild(row(settings, R.string.drt)));
        assertEquals("Sample ad", adIn(rows.getChildAt(0)));
        assertTrue(tap(activity, settings, R.string.drt) instanceof DoorPagerFragment);
        back(activity);
        assertTrue(tap(activity, settings, R.string.ir) instanceof PermissionPromptFragment);
        back(activity);
        assertTrue(tap(activity, settings, R.string.dt) instanceof ClockEditorFragment);
        back(activity);
        assertTrue(tap(activity, settings, R.string.syk) instanceof PinGridFragment);
        back(activity);
        assertTrue(tap(activity, settings, R.string.gj) instanceof AccessibilityFragment);
        back(activity);
        assertTrue(tap(activity, settings, R.string.tp) instanceof raldezo.timepassword.TimePasswordFragment);
        back(activity);
        row(settings, R.string.sy).performClick();
        assertFalse(AppPrefs.getBoolean(activity, "sy", true));
        assertEquals(0, ((PinUiRequest) tap(activity, settings, R.string.pnx)).getRequest());
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("mm", "1234").apply();
        back(activity);
        TextView links = row(settings, R.string.pny);
        ClickableSpan[] spans = ((Spanned) links.getText()).getSpans(0, links.length(), ClickableSpan.class);
        spans[0].onClick(links);
        assertEquals(0, ((PinUiRequest) AppStart.page(activity)).getRequest());
        back(activity);
        spans[1].onClick(links);
        PinUiRequestTest.type(((PinUiRequest) AppStart.page(activity)).controller.keypad, "1234");
        assertNull(AppPrefs.getString(activity, "mm", null));
        assertTrue(AppStart.page(activity) instanceof SettingsFragment);
        assertTrue(row(settings, R.string.pnx).isShown());
    }

    /** OK saves the door shown as "drt"; the chooser then opens on it and the lock shows it. */
    @Test
    public void doorChooserSavesTheShownDoor() {
        AppActivity activity = LockManagerTest.startApp();
        Fragment settings = AppStart.select(activity, R.string.sf);
        View chooser = tap(activity, settings, R.string.drt).requireView();
        ((ViewPager2) chooser.findViewById(R.id.pager)).setCurrentItem(1, false);
        assertEquals(1, ((Keypad) chooser.findViewById(R.id.indicator)).getProgress());
        chooser.findViewById(R.id.button).performClick();
        assertTrue(AppStart.page(activity) instanceof SettingsFragment);
        assertEquals(DoorPagerAdapter.keys[1], AppPrefs.getString(activity, "drt", null));
        chooser = tap(activity, settings, R.string.drt).requireView();
        assertEquals(1, ((ViewPager2) chooser.findViewById(R.id.pager)).getCurrentItem());
        assertTrue(((Door) lock(activity).lockScreen.findViewById(R.id.door)).config.flipped);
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

    /**
     * The native ad shows in its row after the first pattern; a failed pattern reloads when tapped;
     * a loaded one is highlighted, saved by the FAB, and then drawn by the lock's keypad.
     */
    @Test
    @Config(qualifiers = "h800dp")
    public void patternGridSavesTheTappedPattern() throws InterruptedException {
        AppActivity activity = LockManagerTest.startApp();
        Fragment settings = AppStart.select(activity, R.string.sf);
        PinGridFragment grid = (PinGridFragment) tap(activity, settings, R.string.syk);
        RecyclerView list = grid.recyclerView;
        assertEquals("Sample ad", adIn(list.findViewHolderForAdapterPosition(1).itemView));
        Keypad first = null, second = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            View cell = ((ViewGroup) list.getChildAt(i)).getChildAt(0);
            if (cell instanceof Keypad) {
                if (first == null) first = (Keypad) cell; else if (second == null) second = (Keypad) cell;
            }
        }
        assertTrue(color(loaded(first)) != 0 && color(second) == 0);
        Object image = loaded(second).getKeyBgNormal();
        second.setTag(R.id.button2, 2);
        ((View) second.getParent()).performClick();
        assertTrue(loaded(second).getKeyBgNormal() != image && color(second) == 0);
        ((View) second.getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(color(first) == 0 && color(second) != 0);
        ViewGroup page = (ViewGroup) grid.requireView();
        page.getChildAt(page.getChildCount() - 1).performClick();
        assertTrue(AppStart.page(activity) instanceof SettingsFragment);
        assertEquals(new PinKeypadAdapter(activity).keys[1], AppPrefs.getString(activity, "syk", null));
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("mm", "1234").apply();
        Keypad keypad = lock(activity).lockScreen.findViewById(R.id.keypad);
        assertEquals(0xFFEF6C00, ((BitmapDrawable) loaded(keypad).getKeyBgNormal()).getBitmap().getPixel(24, 24));
    }
}
