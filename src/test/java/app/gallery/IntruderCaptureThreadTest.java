package app.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Camera;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;

import app.adsignals.AnimationUtils;
import common.JsonUtils;

@RunWith(RobolectricTestRunner.class)
public class IntruderCaptureThreadTest {
    @Test
    public void savesFrontCameraPhotoAndTellsTheLockScreen() {
        Context context = RuntimeEnvironment.getApplication();
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, info);
        ArrayList<String> told = new ArrayList<>();
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                told.add(intent.getStringExtra("p"));
            }
        }, new IntentFilter("raldezo.intent.action.IMDLP"));

        JsonUtils.captureThread = new IntruderCaptureThread(context);
        JsonUtils.captureThread.run();
        ShadowLooper.idleMainLooper();

        ArrayList<String> photos = AnimationUtils.loadPhotoPaths(context);
        assertEquals(1, photos.size());
        assertEquals(photos, told);
        assertEquals(new File(AnimationUtils.getIntruderDirPath()), new File(photos.get(0)).getParentFile());
        assertNull(JsonUtils.captureThread);
    }
}
