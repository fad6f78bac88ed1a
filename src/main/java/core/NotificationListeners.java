package core;

import android.service.notification.NotificationListenerService;

import java.util.HashSet;

/**
 * The app's notification listener. With notification access the app is an enabled listener, and
 * the packages of the enabled listeners (Settings.Secure "enabled_notification_listeners") are
 * cached here until that setting changes.
 */
public class NotificationListeners extends NotificationListenerService {
    public static final Object lock = new Object();
    public static String cachedSetting;
    public static HashSet enabledPackages = new HashSet();
}
