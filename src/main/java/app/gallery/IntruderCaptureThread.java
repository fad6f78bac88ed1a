package app.gallery;

import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.File;

import app.adsignals.GalleryUtils;
import common.AppState;
import io.FileIo;
import logging.Logger;

/**
 * Takes one photo with the front camera and saves it in the intruder folder under the time it was
 * taken; the lock screen hears of it through the "raldezo.intent.action.IMDLP" broadcast (extra
 * "p" is the path).
 */
public final class IntruderCaptureThread extends Thread implements Camera.PictureCallback {
    public final Context context;

    public IntruderCaptureThread(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                Camera camera = null;
                try {
                    camera = Camera.open(id);
                    camera.setPreviewTexture(new SurfaceTexture(0));
                    camera.startPreview();
                    // The photo arrives in onPictureTaken, which ends the capture.
                    camera.takePicture(null, null, this);
                    return;
                } catch (Exception e) {
                    if (camera != null) camera.release();
                    Logger.logException(e);
                }
                break;
            }
        }
        AppState.captureThread = null;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        camera.release();
        File dir = new File(GalleryUtils.getIntruderDirPath());
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try {
            dir.mkdirs();
            FileIo.writeFile(file, data, false);
            LocalBroadcastManager.getInstance(context).sendBroadcast(
                    new Intent("raldezo.intent.action.IMDLP").putExtra("p", file.getPath()));
        } catch (Exception e) {
            Logger.logException(e);
        }
        AppState.captureThread = null;
    }
}
