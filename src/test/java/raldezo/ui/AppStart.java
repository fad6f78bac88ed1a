package raldezo.ui;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.provider.Settings;

import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import qt.door.R;
import raldezo.door.app.AppActivity;

import static org.robolectric.Shadows.shadowOf;

/** Starts the launcher as the user meets it, with the onboarding's permissions granted or not. */
public final class AppStart {
    public static void grantAll() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowSettings.setCanDrawOverlays(true);
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/core.NotificationListeners");
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    /** Starts the launcher; the host's package manager answers the manifest's icon, as a device's does. */
    public static AppActivity start() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setApplicationIcon(app.getPackageName(), app.getDrawable(app.getApplicationInfo().icon));
        return Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /** The page in front, once pending page changes have run. */
    public static Fragment page(AppActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragments);
    }

    /** Picks a drawer item of the main screen and returns the page in front then. */
    public static Fragment select(AppActivity activity, int itemId) {
        ((NavigationView) activity.findViewById(R.id.nav)).getMenu().performIdentifierAction(itemId, 0);
        return page(activity);
    }
}
