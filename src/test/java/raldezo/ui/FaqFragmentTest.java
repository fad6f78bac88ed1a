package raldezo.ui;

import android.provider.Settings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import qt.door.R;
import raldezo.door.app.AppActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FaqFragmentTest {
    @Test
    public void appLinksOpenTheirSettings() {
        AppStart.grantAll();
        AppActivity activity = AppStart.start();
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(1, 0);
        WebView page = ((FaqFragment) AppStart.page(activity)).webView;
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("href='app://ai'"));
        WebViewClient client = shadowOf(page).getWebViewClient();
        String[][] links = {{"app://ai", Settings.ACTION_APPLICATION_DETAILS_SETTINGS}, {"app://st", Settings.ACTION_SETTINGS},
                {"app://do", Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS}, {"app://na", Settings.ACTION_NOTIFICATION_SETTINGS}};
        for (String[] link : links) {
            assertTrue(client.shouldOverrideUrlLoading(page, link[0]));
            assertEquals(link[1], shadowOf(activity).getNextStartedActivity().getAction());
        }
    }
}
