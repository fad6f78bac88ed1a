/*
 * A screen that stays up only while the application reports it is locked. When it resumes
 * unlocked, or back is pressed, or a LOCKER_REMOVED broadcast arrives, it sends its task to the
 * back instead of finishing. When it pauses while the screen is on and the app is locked, it calls
 * lock again. The receiver registered in onCreate is unregistered by finish or onDestroy,
 * whichever runs first; the field is nulled so the other call skips it.
 */
package raldezo.core;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;

import raldezo.app.LockerApp;

import logging.Logger;

import util.ReceiverUtils;

public class LockerActivity extends Activity {
    public static final int NO_FLAGS = 0;
    public BroadcastReceiver receiver;

    @Override
    public void finish() {
        if (receiver != null) {
            ReceiverUtils.unregister(this, receiver);
            receiver = null;
        }
        super.finish();
    }

    @Override
    public void onDestroy() {
        if (receiver != null) {
            ReceiverUtils.unregister(this, receiver);
            receiver = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            LockerApp app = (LockerApp) getApplicationContext();
            // isInteractive is false while the screen is off, so a pause caused by the screen
            // turning off does not call lock.
            if (app.isLocked() && ((PowerManager) app.getSystemService(
                    Context.POWER_SERVICE)).isInteractive()) {
                app.lock();
            }
        } catch (Exception e) {
            Logger.log(this, "es", "v", "#1.2:" + e.toString());
            Logger.logException(e);
        }
    }

    @Override
    public void onResume() {
        try {
            super.onResume();
            // An unlocked app has nothing for this screen to show, so it hides itself.
            if (!((LockerApp) getApplicationContext()).isLocked()) {
                moveToBackground();
            }
        } catch (Throwable t) {
            Logger.logException(t);
        }
    }

    public final void moveToBackground() {
        try {
            // Passing true moves the task even when this activity is not its root.
            moveTaskToBack(true);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Back never finishes this screen; it only hides the task.
        moveToBackground();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        receiver = new LockerRemovedReceiver();
        ReceiverUtils.register(this, receiver, "raldezo.intent.action.LOCKER_REMOVED");
    }

    public class LockerRemovedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            moveToBackground();
        }
    }
}
