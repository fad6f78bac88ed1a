package raldezo.ui;

import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import qt.door.R;
import raldezo.door.app.AppActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebViewFragmentTest {
    @Test
    public void privacyPageLoadsItsAddressWithProgress() {
        AppStart.grantAll();
        AppActivity activity = AppStart.start();
        WebViewFragment page = (WebViewFragment) AppStart.select(activity, R.string.pp);
        WebView web = page.webView;
        assertEquals(activity.getString(R.string.pl), shadowOf(web).getLastLoadedUrl());

        shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(40, page.progressBar.getProgress());
        assertEquals(View.VISIBLE, page.progressBar.getVisibility());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, page.progressBar.getVisibility());
    }
}
