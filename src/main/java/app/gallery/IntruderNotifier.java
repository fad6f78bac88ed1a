package app.gallery;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.core.graphics.drawable.IconCompat;

import app.adsignals.AnimationUtils;

import channels.ChannelFactory;

import com.squareup.picasso.i0_2;

import raldezo.app.IntruderActivity;
import raldezo.intruder.IntruderUtils;

import qt.door.R;

import support.NotificationBuilder;
import support.PictureStyle;

public final class IntruderNotifier implements i0_2 {
    public final Context context;
    public final String photoPath;

    public IntruderNotifier(Context context, String photoPath) {
        this.context = context;
        this.photoPath = photoPath;
    }

    @Override
    public final void a(Bitmap bitmap) {
        IntruderUtils.finishLoad();
        String path = this.photoPath;
        long when = 0;
        try {
            when = AnimationUtils.parseTimestampFromPath(path);
        } catch (Exception ignored) {
        }
        final Context context = this.context;
        NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
        if (Build.VERSION.SDK_INT >= 26) {
            com.anythink.expressad.atsignalcommon.base.f_2.v();
            notificationManager.createNotificationChannel(ChannelFactory.createChannel(context.getString(R.string.ir)));
        }
        NotificationBuilder builder = new NotificationBuilder(context, "");
        builder.notification.icon = R.drawable.ic_intruder;
        builder.setLargeIcon(bitmap);
        PictureStyle style = new PictureStyle();
        IconCompat iconCompat;
        if (bitmap == null) {
            iconCompat = null;
        } else {
            iconCompat = new IconCompat(1);
            iconCompat.b = bitmap;
        }
        style.picture = iconCompat;
        style.bigLargeIcon = null;
        style.bigLargeIconSet = true;
        builder.setStyle(style);
        builder.contentTitle = NotificationBuilder.limitLength(context.getString(R.string.irt));
        builder.contentIntent = PendingIntent.getActivity(context, 0, new Intent(context, IntruderActivity.class), 67108864);
        builder.notification.when = when;
        builder.setFlag(16, true);
        notificationManager.notify(1, builder.build());
    }

    @Override
    public final void b(Drawable drawable) {
    }

    @Override
    public final void c(Exception exc) {
        IntruderUtils.finishLoad();
        logging.Logger.logException(exc);
    }
}
