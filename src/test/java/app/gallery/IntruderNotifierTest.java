package app.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;

import com.google.android.gms.internal.measurement.h3_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import app.adsignals.AnimationUtils;
import qt.door.R;
import raldezo.app.IntruderActivity;

@RunWith(RobolectricTestRunner.class)
public class IntruderNotifierTest {
    @Test
    public void postsTheNewestPhotoOpeningTheIntruderScreen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File dir = new File(AnimationUtils.getIntruderDirPath());
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "1700000000000.jpg"))) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        h3_2.G(context);
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        // Picasso decodes on its own threads and delivers on the main looper after a short delay.
        for (int i = 0; i < 100 && shadowOf(manager).getNotification(1) == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        Notification notification = shadowOf(manager).getNotification(1);
        assertNotNull(notification);
        assertEquals(1700000000000L, notification.when);
        assertEquals(context.getString(R.string.irt), notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(IntruderActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
