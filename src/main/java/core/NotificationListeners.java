package core;

import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import java.util.HashSet;

import app.lockscreen.PhoneCallMonitor;

import raldezo.app.LockerService;

/**
 * The app's notification listener. With notification access the app is an enabled listener, and
 * the packages of the enabled listeners (Settings.Secure "enabled_notification_listeners") are
 * cached here until that setting changes.
 */
public class NotificationListeners extends NotificationListenerService {
    public static final Object lock = new Object();
    public static String cachedSetting;
    public static HashSet enabledPackages = new HashSet();

    @Override
    public void onNotificationPosted(StatusBarNotification notification) {
        keepLockOff(notification, true);
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification notification) {
        keepLockOff(notification, false);
    }

    /** A ringing alarm, or a call's notification, keeps the lock screen off while it shows. */
    public static void keepLockOff(StatusBarNotification notification, boolean shown) {
        LockerService service = LockerService.instance;
        if (service != null && (PhoneCallMonitor.isAlarmNotification(notification)
                || notification.isOngoing() && PhoneCallMonitor.isDialerPackage(notification.getPackageName()))) {
            service.monitor.setInCall(shown);
        }
    }
}
