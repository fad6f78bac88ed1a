package com.google.android.gms.internal.measurement;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.view.Window;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.app.NotificationCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import qt.door.R;

import app.bridge.ArrayBase;
import app.utils.CommonUtils;
import app.gallery.IntruderNotifier;
import raldezo.intruder.IntruderUtils;
import raldezo.timepassword.ArcLineSpan;

/**
 * Static helpers: store and system pages, full-screen pages, the lock screen's notices and the
 * time password patterns.
 */
public final class AppUtils {
    /** The store link of a package. */
    public static String storeLink(String packageName) {
        return "https://play.google.com/store/apps/details?id=" + packageName;
    }

    /** Opens the store page of a package, in the store app or else in the browser. */
    public static void openStorePage(Context context, String packageName) {
        if (!tryStartActivity(context, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)))) {
            tryStartActivity(context, new Intent(Intent.ACTION_VIEW, Uri.parse(storeLink(packageName))));
        }
    }

    /** Opens the system page of this app. */
    public static void openAppDetails(Context context) {
        tryStartActivity(context, new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null)));
    }

    /** Starts an activity; false when none can be started. */
    public static boolean tryStartActivity(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    public static Drawable getDrawable(Context context, int resId) {
        return AppCompatResources.getDrawable(context, resId);
    }

    /** Hides the system bars while a full-screen fragment shows, and shows them again after. */
    public static void setFullScreen(Fragment fragment, boolean fullScreen) {
        Window window = fragment.requireActivity().getWindow();
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
        if (controller == null) {
            return;
        }
        if (fullScreen) {
            controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            controller.hide(WindowInsetsCompat.Type.systemBars());
        } else {
            controller.show(WindowInsetsCompat.Type.systemBars());
        }
    }

    /** The message followed by the pattern as shown on its chip. */
    public static SpannableStringBuilder patternMessage(Context context, String pattern, String message) {
        return new SpannableStringBuilder(message).append('\n')
                .append(patternText(pattern, CommonUtils.dpToPx(context, 2)));
    }

    /** Tells the user that a permission the lock screen needs is missing; the notice opens the app. */
    public static void notifyPermissionMissing(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String text = context.getString(R.string.pmn);
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel("pmn", text, NotificationManager.IMPORTANCE_HIGH));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "pmn")
                .setSmallIcon(android.R.drawable.stat_sys_warning).setContentTitle(text).setAutoCancel(true);
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            builder.setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE));
        }
        manager.notify(2, builder.build());
    }

    /** Posts the intruder notification with the newest intruder photo, once Picasso has loaded it. */
    public static void notifyIntruder(Context context) {
        ArrayList<String> photos = app.adsignals.GalleryUtils.loadPhotoPaths(context);
        if (photos.isEmpty()) return;
        IntruderNotifier notifier = new IntruderNotifier(context, photos.get(0));
        IntruderUtils.loading = notifier;
        ArrayBase.getPicasso(context).load(new File(photos.get(0))).into(notifier);
    }

    /**
     * The time password of a pattern: each token (hh, HH, mm, MM, dd) gives its two digits of the
     * time, a token after '^' gives them reversed, ',' ends a reversed token and digits stay as
     * they are. For example "^hh,12" at 03:04 gives "3012".
     */
    public static String timePassword(long time, String pattern) {
        Date date = new Date(time);
        StringBuilder password = new StringBuilder();
        boolean reversed = false;
        for (int i = 0; i < pattern.length(); i++) {
            char c = pattern.charAt(i);
            if (c == '^') {
                reversed = true;
            } else if (Character.isLetter(c)) {
                String value = new SimpleDateFormat(pattern.substring(i, i + 2), Locale.US).format(date);
                password.append(reversed ? new StringBuilder(value).reverse() : value);
                reversed = false;
                i++;
            } else if (c != ',') {
                password.append(c);
            }
        }
        return password.toString();
    }

    /** The pattern as shown: without '^' and ',', each reversed token marked by an ArcLineSpan. */
    public static SpannableStringBuilder patternText(String pattern, float lineWidth) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        int reversedStart = -1;
        for (int i = 0; i < pattern.length(); i++) {
            char c = pattern.charAt(i);
            if (c == '^') {
                reversedStart = text.length();
            } else if (c != ',') {
                text.append(c);
                if (reversedStart != -1 && text.length() - reversedStart == 2) {
                    text.setSpan(new ArcLineSpan(lineWidth), reversedStart, text.length(), 0);
                    reversedStart = -1;
                }
            }
        }
        return text;
    }
}
