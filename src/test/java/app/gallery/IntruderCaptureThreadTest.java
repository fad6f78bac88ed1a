package app.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import java.io.File;
import java.time.Duration;
import java.util.HashSet;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import app.adsignals.GalleryUtils;
import app.lockscreen.LockManager;
import app.lockscreen.LockManagerTest;
import pinui.PinUiRequestTest;
import prefs.AppPrefs;
import qt.door.R;
import raldezo.app.IntruderActivity;
import raldezo.door.app.AppActivity;
import raldezo.intruder.IntruderUtils;
import raldezo.pin.Keypad;
import raldezo.ui.AppStart;
import raldezo.ui.SettingsTest;

@RunWith(RobolectricTestRunner.class)
public class IntruderCaptureThreadTest {
    /** Runs the main looper until the condition holds: the camera and Picasso work on their own threads. */
    static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * From the app's start, with a PIN set: the intruder row turns the feature on; the set number of
     * wrong PINs on the lock takes a front-camera photo, the unlock notifies it, the grid lists it
     * with an ad row after it, the viewer shows it and a delete (API 30 on: through the media store)
     * drops it.
     */
    @Test
    public void wrongPinsTakeAPhotoThatTheUnlockNotifiesAndTheGridShows() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FRONT, true);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        shadowOf(app).grantPermissions(IntruderUtils.getOptionalPermissions());
        shadowOf(app).grantPermissions(GalleryUtils.getGalleryPermission());
        AppActivity activity = LockManagerTest.startApp();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("mm", "1234").apply();
        Fragment settings = AppStart.select(activity, R.string.sf);
        SettingsTest.tap(activity, settings, R.string.ir).requireView().findViewById(R.id.button).performClick();
        Fragment intruder = AppStart.page(activity);
        assertTrue(intruder instanceof IntruderSettingsFragment);

        LockManager manager = SettingsTest.lock(activity);
        ((ViewPager2) manager.lockScreen.findViewById(R.id.pager)).setCurrentItem(2, false);
        Keypad keypad = manager.lockScreen.findViewById(R.id.keypad);
        for (int i = 1; i < AppPrefs.getIntruderAttempts(app); i++) PinUiRequestTest.type(keypad, "1111");
        assertTrue(GalleryUtils.loadPhotoPaths(app).isEmpty());
        PinUiRequestTest.type(keypad, "1111");
        until(() -> manager.intruderPath != null);
        List<String> photos = GalleryUtils.loadPhotoPaths(app);
        assertEquals(Collections.singletonList(manager.intruderPath), photos);
        assertEquals(new File(GalleryUtils.getIntruderDirPath()), new File(photos.get(0)).getParentFile());
        PinUiRequestTest.type(keypad, "1234");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertFalse(manager.isShowing());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(photos.get(0)));
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        until(() -> shadowOf(notifications).getNotification(1) != null);
        Notification notification = shadowOf(notifications).getNotification(1);
        assertEquals(GalleryUtils.parseTimestampFromPath(photos.get(0)), notification.when);
        assertEquals(app.getString(R.string.irt), notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(IntruderActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        ((ViewGroup) intruder.requireView()).getChildAt(1).performClick();
        PhotoListFragment grid = (PhotoListFragment) AppStart.page(activity);
        assertEquals(photos, grid.getSelectionAdapter().photos);
        assertEquals("Sample ad", SettingsTest.adIn(grid.recyclerView.findViewHolderForAdapterPosition(1).itemView));
        grid.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        PhotoPreviewFragment viewer = (PhotoPreviewFragment) AppStart.page(activity);
        assertEquals(photos, ((GridPhotoAdapter) viewer.viewPager.getAdapter()).photos);
        activity.onBackPressed();
        AppStart.page(activity);
        ShadowMediaScannerConnection.reset();
        grid.recyclerView.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        grid.getSelectionAdapter().onActionItemClicked(grid.actionMode, new RoboMenuItem(R.string.amd));
        assertEquals(new HashSet<>(photos), ShadowMediaScannerConnection.getSavedPaths());
        // The system's delete request removes the file, then reports back.
        new File(photos.get(0)).delete();
        grid.onActivityResult(30, Activity.RESULT_OK, null);
        assertTrue(grid.getSelectionAdapter().photos.isEmpty());
        AppStart.page(activity); // the hidden action bar ends the selection mode on the next loop
        assertNull(grid.actionMode);
    }
}
