package raldezo.core;

import android.content.Intent;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import qt.door.R;
import raldezo.door.app.AppActivity;
import raldezo.ui.AppStart;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LockerActivityTest {
    @Test
    public void hidesWhenTheLockIsTurnedOff() {
        AppStart.grantAll();
        AppActivity main = AppStart.start();
        AppStart.select(main, R.string.kq);
        LockerActivity locker = Robolectric.buildActivity(LockerActivity.class).setup().get();
        assertTrue(shadowOf(locker).isTaskMovedToBack());
    }

    @Test
    public void whileLockedHidesOnlyWhenTheLockerIsRemoved() {
        LockerActivity locker = Robolectric.buildActivity(LockerActivity.class).setup().get();
        assertFalse(shadowOf(locker).isTaskMovedToBack());
        LocalBroadcastManager.getInstance(locker).sendBroadcast(new Intent("raldezo.intent.action.LOCKER_REMOVED"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(locker).isTaskMovedToBack());
    }
}
