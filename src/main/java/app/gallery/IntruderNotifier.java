/*
 * Turns a loaded intruder photo into a notification by acting as a Picasso target. The caller
 * supplies a context and the photo's path. When Picasso delivers the bitmap, the time is read from
 * the path and the "ir" channel is created on API 26 and up. A big-picture notification that opens
 * IntruderActivity is then posted. Both the success and failure callbacks call
 * IntruderUtils.finishLoad, so either outcome ends the load.
 */
package app.gallery;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import app.adsignals.GalleryUtils;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import raldezo.app.IntruderActivity;
import raldezo.intruder.IntruderUtils;

import qt.door.R;

public final class IntruderNotifier implements Target {
    public final Context context;
    public final String photoPath;

    public IntruderNotifier(Context context, String photoPath) {
        this.context = context;
        this.photoPath = photoPath;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        IntruderUtils.finishLoad();
        String path = this.photoPath;
        // Stays 0 when the path holds no parseable timestamp; parse errors are swallowed so the
        // notification is still posted.
        long when = 0;
        try {
            when = GalleryUtils.parseTimestampFromPath(path);
        } catch (Exception ignored) {
        }
        final Context context = this.context;
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from API 26; creating a channel whose id "ir" already
        // exists does not add a second one.
        if (Build.VERSION.SDK_INT >= 26) {
            notificationManager.createNotificationChannel(new NotificationChannel("ir", context.getString(R.string.ir), NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "ir");
        builder.setSmallIcon(R.drawable.ic_intruder);
        builder.setLargeIcon(bitmap);
        // bigLargeIcon(null) hides the large icon while the notification is expanded, so the photo
        // is not shown twice.
        builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmap).bigLargeIcon(null));
        builder.setContentTitle(context.getString(R.string.irt));
        builder.setContentIntent(PendingIntent.getActivity(context, 0, new Intent(context, IntruderActivity.class), PendingIntent.FLAG_IMMUTABLE));
        builder.setWhen(when);
        builder.setAutoCancel(true);
        // The fixed id 1 makes each new intruder notification replace the previous one instead of
        // stacking.
        notificationManager.notify(1, builder.build());
    }

    @Override
    public final void onPrepareLoad(Drawable drawable) {
    }

    @Override
    public final void onBitmapFailed(Exception exc, Drawable errorDrawable) {
        IntruderUtils.finishLoad();
        logging.Logger.logException(exc);
    }
}
