package app.lockscreen;

import android.Manifest;
import android.app.Notification;
import android.content.Context;
import android.os.Build;
import android.service.notification.StatusBarNotification;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.google.android.gms.internal.measurement.AppUtils;

import java.util.Locale;

import app.utils.CommonUtils;
import io.FileIo;

import appview.LockState;

import raldezo.app.LockerService;

/**
 * Lock state tied to phone calls and alarms. The mode field selects the display type.
 */
public final class PhoneCallMonitor extends LockState {
    public final int mode;
    public Object phoneListener;

    public PhoneCallMonitor(LockerService lockerService, int mode) {
        super();
        this.mode = mode;
        this.service = lockerService;
    }

    /**
     * Counts only notifications in the "alarm" category whose package name contains "clock" or
     * "alarm".
     */
    public static boolean isAlarmNotification(StatusBarNotification statusBarNotification) {
        String simpleClassName;
        Notification notification = statusBarNotification.getNotification();
        if ("alarm".equals(notification.category)) {
            // A non-ongoing alarm notification counts only on API 26 and above, and only if its
            // channel id contains "firing" in any case.
            if (!statusBarNotification.isOngoing()) {
                if (Build.VERSION.SDK_INT < 26) {
                    return false;
                }
                String channelId = notification.getChannelId();
                if (channelId == null || !channelId.toLowerCase(Locale.US).contains("firing")) {
                    return false;
                }
            }
            String packageName = statusBarNotification.getPackageName();
            // The match is done on the simple name derived from the package, so packages named in
            // other ways are not recognised.
            if (packageName != null && ((simpleClassName = CommonUtils.getSimpleClassName(packageName)).contains("clock") || simpleClassName.contains("alarm"))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Treats a package as a dialer when its simple name contains "dialer", "incall", "telecom" or
     * "phone".
     */
    public static boolean isDialerPackage(String packageName) {
        String simpleClassName = CommonUtils.getSimpleClassName(packageName);
        if (!simpleClassName.contains("dialer") && !simpleClassName.contains("incall") && !simpleClassName.contains("telecom") && !simpleClassName.contains("phone")) {
            return false;
        }
        return true;
    }

    @Override // appview.LockState
    public final int getDisplayType() {
        // Mode 0 maps to display type 1, and every other mode maps to 0.
        switch (this.mode) {
            case 0:
                return 1;
            default:
                return 0;
        }
    }

    /**
     * Registers a call-state listener once. A non-null phoneListener means registration has
     * already happened.
     */
    public void startListening() {
        Context context = this.service;
        if (this.phoneListener == null) {
            // On API 31 and above, the listener is registered only when READ_PHONE_STATE is
            // granted. Otherwise AppUtils.notifyPermissionMissing is called and nothing is registered.
            if (Build.VERSION.SDK_INT >= 31) {
                if (FileIo.hasPermissions(context, Manifest.permission.READ_PHONE_STATE)) {
                    TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    PhoneStateMonitor phoneStateMonitor = new PhoneStateMonitor(this);
                    this.phoneListener = phoneStateMonitor;
                    telephonyManager.listen(phoneStateMonitor, PhoneStateListener.LISTEN_CALL_STATE);
                    return;
                }
                AppUtils.notifyPermissionMissing(context);
                return;
            }
            // Below API 31, registration happens without a permission check.
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            PhoneStateMonitor phoneStateMonitor = new PhoneStateMonitor(this);
            this.phoneListener = phoneStateMonitor;
            telephonyManager.listen(phoneStateMonitor, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }
}
