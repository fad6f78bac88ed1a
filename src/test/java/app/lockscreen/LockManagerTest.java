package app.lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import pinui.PinUiRequestTest;
import qt.door.R;
import raldezo.app.LockerService;
import raldezo.door.app.AppActivity;
import raldezo.pin.Keypad;
import raldezo.ui.AppStart;

@RunWith(RobolectricTestRunner.class)
public class LockManagerTest {
    final Application app = RuntimeEnvironment.getApplication();

    /** Starts the app as the launcher does, its permissions given, and the lock service it starts. */
    public static AppActivity startApp() {
        Application app = RuntimeEnvironment.getApplication();
        LockManager.instance = null;
        AppStart.grantAll();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(50, 0));
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(LockerService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(LockerService.class, service).create();
        return activity;
    }

    @Before
    public void start() {
        startApp();
    }

    LockManager screenOff() {
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle(0);
        return LockManager.getInstance(app);
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** With the lock on, the screen going off shows the lock; a slide to the open page hides it. */
    @Test
    public void screenOffShowsLockAndSlideOpens() {
        LockManager manager = screenOff();
        assertTrue(manager.isShowing());
        ViewPager2 pager = manager.lockScreen.findViewById(R.id.pager);
        pager.setCurrentItem(1, true);
        idle(1000);
        assertFalse(manager.isShowing());
    }

    /** A call hides the lock without unlocking and keeps it off; it shows again after. */
    @Test
    public void callKeepsLockOff() {
        LockManager manager = screenOff();
        TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
        assertFalse(manager.isShowing());
        screenOff();
        assertFalse(manager.isShowing());
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
        assertTrue(manager.isShowing());
    }

    /** The unlock animation chosen by "ua" runs before the lock hides; without one it hides at once. */
    @Test
    public void unlockAnimationByUa() {
        LockManager manager = screenOff();
        LockManager.playAnimation(app, 2);
        assertFalse(manager.isShowing());
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("ua", "a1").apply();
        screenOff();
        LockManager.playAnimation(app, 2);
        assertTrue(manager.isShowing());
        idle(1000);
        assertFalse(manager.isShowing());
    }

    /** The mismatch sound plays only with "sy" on. */
    @Test
    public void soundsBySy() {
        int[] played = {0};
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played[0]++;
            return new ShadowMediaPlayer.MediaInfo(50, 0);
        });
        screenOff().lockScreen.onMismatch();
        assertEquals(1, played[0]);
        LockManager.playAnimation(app, 1);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("sy", false).apply();
        screenOff().lockScreen.onMismatch();
        assertEquals(1, played[0]);
    }

    /**
     * With a PIN the lock shows the PIN door: a wrong PIN shakes, clears and counts, backspace at
     * an empty input goes back to the time, and the right PIN opens the door and unlocks.
     */
    @Test
    public void pinDoorUnlocks() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("mm", "1234").apply();
        LockManager manager = screenOff();
        Keypad keypad = manager.lockScreen.findViewById(R.id.keypad);
        Keypad indicator = manager.lockScreen.findViewById(R.id.indicator);
        ViewPager2 pager = manager.lockScreen.findViewById(R.id.pager);
        View time = manager.lockScreen.findViewById(R.id.time);
        pager.setCurrentItem(2, true);
        idle(1000);
        assertTrue(time.getTranslationX() < 0);
        PinUiRequestTest.type(keypad, "111");
        keypad.getKeyListener().onKeyPress('1');
        assertEquals(4, indicator.getProgress());
        idle(500);
        assertEquals(1, manager.errorCount);
        assertEquals(0, indicator.getProgress());
        keypad.getKeyListener().onKeyPress('-');
        idle(1000);
        assertEquals(0, time.getTranslationX(), 0);
        PinUiRequestTest.type(keypad, "1234");
        idle(500);
        assertFalse(manager.isShowing());
    }
}
