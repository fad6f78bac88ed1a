package raldezo.core;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.viewpager2.widget.ViewPager2;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.lockscreen.LockManager;
import app.lockscreen.LockManagerTest;
import qt.door.R;
import raldezo.app.FGActivity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LockerActivityTest {
    final Application app = RuntimeEnvironment.getApplication();

    /** The screen going off shows the lock and starts the activity kept in front while it shows. */
    ActivityController<FGActivity> lockAndKeptActivity() {
        LockManagerTest.startApp();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started;
        do {
            started = shadowOf(app).getNextStartedActivity();
        } while (!started.getComponent().getClassName().equals(FGActivity.class.getName()));
        return Robolectric.buildActivity(FGActivity.class, started).setup();
    }

    /** Pausing the kept activity, even during an unlock animation, keeps the lock; Back only moves it behind. */
    @Test
    public void keptActivityHoldsTheLock() {
        ActivityController<FGActivity> kept = lockAndKeptActivity();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("ua", "a1").apply();
        LockManager.playAnimation(app, 2);
        kept.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(LockManager.getInstance(app).isShowing());
        kept.resume();
        kept.get().onBackPressed();
        assertTrue(shadowOf(kept.get()).isTaskMovedToBack());
        assertFalse(kept.get().isFinishing());
    }

    /** After a slide unlock the kept activity goes, and its pause does not lock again. */
    @Test
    public void slideUnlockStaysOpenAfterThePause() {
        ActivityController<FGActivity> kept = lockAndKeptActivity();
        LockManager manager = LockManager.getInstance(app);
        ((ViewPager2) manager.lockScreen.findViewById(R.id.pager)).setCurrentItem(1, true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(kept.get().isFinishing());
        kept.pause();
        assertFalse(manager.isShowing());
    }
}
