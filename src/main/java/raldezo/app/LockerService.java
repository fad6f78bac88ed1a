package raldezo.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import app.lockscreen.LockManager;
import app.lockscreen.PhoneCallMonitor;

import qt.door.R;

/**
 * Runs while the lock is on: when the screen goes off it shows the lock screen, except in a call.
 */
public class LockerService extends Service {
    public static LockerService instance;
    public PhoneCallMonitor monitor;

    public final BroadcastReceiver screenOffReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!monitor.inCall) {
                LockManager.getInstance(context).show(false);
            }
        }
    };

    public static void start(Context context) {
        ContextCompat.startForegroundService(context, new Intent(context, LockerService.class));
    }

    public static void stop(Context context) {
        context.stopService(new Intent(context, LockerService.class));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        if (Build.VERSION.SDK_INT >= 26) {
            getSystemService(NotificationManager.class).createNotificationChannel(
                    new NotificationChannel("lk", getString(R.string.app_name), NotificationManager.IMPORTANCE_MIN));
        }
        Notification notification = new NotificationCompat.Builder(this, "lk")
                .setSmallIcon(android.R.drawable.ic_lock_lock).setContentTitle(getString(R.string.app_name)).build();
        startForeground(3, notification);
        monitor = new PhoneCallMonitor(this, 0);
        monitor.startListening();
        registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(screenOffReceiver);
        instance = null;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
