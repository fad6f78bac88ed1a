package raldezo.ui;

import android.widget.CheckedTextView;

import androidx.appcompat.app.AppCompatDelegate;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import prefs.AppPrefs;
import qt.door.R;
import raldezo.app.LockerApp;
import raldezo.door.app.AppActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NightModeFragmentTest {
    @After
    public void followTheSystemAgain() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    @Test
    public void darkModeIsSavedAppliedAndAppliedAgainAtStart() {
        AppStart.grantAll();
        AppActivity activity = AppStart.start();
        NightModeFragment page = (NightModeFragment) AppStart.select(activity, R.string.dn);
        assertTrue(((CheckedTextView) page.requireView().findViewWithTag("0")).isChecked());

        page.requireView().findViewWithTag("2").performClick();
        assertEquals(2, AppPrefs.getSettings(activity, "dn").getInt("dn", 0));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        LockerApp.get(activity).onCreate();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }
}
