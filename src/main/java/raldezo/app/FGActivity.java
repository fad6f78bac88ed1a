package raldezo.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.lang.ref.WeakReference;

import raldezo.core.LockerActivity;

/**
 * A see-through activity of its own task, kept in front while the lock screen shows so that the
 * app counts as in the foreground (the intruder photo's camera needs that); it goes when the lock
 * screen hides. As a LockerActivity it keeps the lock while it is paused and goes behind on Back.
 */
public class FGActivity extends LockerActivity {
    public static WeakReference<FGActivity> instance;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, FGActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = new WeakReference<>(this);
    }

    public void releaseResources() {
        instance = null;
    }
}
