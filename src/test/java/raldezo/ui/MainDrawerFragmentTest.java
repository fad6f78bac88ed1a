package raldezo.ui;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.MenuItem;
import android.widget.ImageView;

import androidx.drawerlayout.widget.DrawerLayout;

import app.lockscreen.LockManager;

import com.google.android.material.navigation.NavigationView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import qt.door.R;
import raldezo.app.LockerApp;
import raldezo.app.LockerService;
import raldezo.door.app.AppActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainDrawerFragmentTest {
    private AppActivity activity;

    @Before
    public void startWithPermissions() {
        AppStart.grantAll();
        activity = AppStart.start();
        assertTrue(AppStart.page(activity) instanceof MainDrawerFragment);
        assertNotNull(((ImageView) ((NavigationView) activity.findViewById(R.id.nav)).getHeaderView(0)).getDrawable());
        // the application's LifecycleCallbacks (kind 0) keep the activity in front for the ad code
        assertSame(activity, services.AppServices.instance.currentActivity);
    }

    @Test
    public void menuItemsOpenTheirScreens() {
        AppStart.select(activity, R.string.ar);
        assertEquals("market://details?id=qt.door", shadowOf(activity).getNextStartedActivity().getDataString());
        AppStart.select(activity, R.string.ah);
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=qt.door"));
    }

    /** The lock row turns the lock off and on again; the screen going off locks only while it is on. */
    @Test
    public void lockRowTurnsTheLockOffAndOn() {
        Application app = activity.getApplication();
        LockManager.instance = null;
        ServiceController<LockerService> service = Robolectric.buildService(LockerService.class, shadowOf(app).getNextStartedService()).create();
        MenuItem row = ((NavigationView) activity.findViewById(R.id.nav)).getMenu().findItem(R.string.kq);
        AppStart.select(activity, R.string.kq);
        assertEquals("Turn the lock on", row.getTitle().toString());
        assertNotNull(shadowOf(app).getNextStoppedService());
        service.destroy();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(LockerApp.get(app).isLocked());

        AppStart.select(activity, R.string.kq);
        assertEquals("Turn the lock off", row.getTitle().toString());
        Robolectric.buildService(LockerService.class, shadowOf(app).getNextStartedService()).create();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(LockerApp.get(app).isLocked());
    }

    @Test
    public void backClosesTheOpenDrawerFirst() {
        DrawerLayout drawer = activity.findViewById(R.id.drawer);
        drawer.openDrawer(Gravity.START, false);
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll(); // what a drawn frame does: the closing slide ends
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
