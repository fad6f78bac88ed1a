package start;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import raldezo.door.app.AppActivity;
import raldezo.ui.AppStart;

/**
 * Starts the app under Robolectric and prints the laid-out main screen, one line per view:
 * `mvn -q test -Dtest=StartApp`. Its name keeps it out of the plain `mvn test` run. The
 * permissions the onboarding asks for are granted first, so the launcher shows the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        AppStart.grantAll();
        AppActivity activity = AppStart.start();
        print(activity.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        int resId = view.getId();
        String id = resId == View.NO_ID ? "" : resId >>> 24 == 0 ? " #" + resId
                : " #" + view.getResources().getResourceEntryName(resId);
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
