package raldezo.door.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.view.View;
import android.widget.FrameLayout;

import com.facebook.ads.NativeBannerAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ads.list.AdapterRegistry;
import raldezo.finance.AdInfo;
import raldezo.ui.AppStart;
import raldezo.ui.SettingsTest;
import wrapper.AdWrapper;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    /** bindItem places a native ad by its tag, "ir@" banners twice as tall as "1@"; another tag throws. */
    @Test
    public void bindItemPlacesTheAdByItsTag() {
        AppActivity activity = AppStart.start();
        FrameLayout holder = new FrameLayout(activity);
        AdWrapper ad = new AdWrapper(AdapterRegistry.get(activity).getNativeAd(activity), AdWrapper.CONTENT);
        activity.bindItem(new AdInfo("ir@", ad), false, holder);
        assertEquals("Sample ad", SettingsTest.adIn(holder));
        NativeBannerAd banner = new NativeBannerAd();
        activity.bindItem(new AdInfo("ir@", banner), false, holder);
        int tall = holder.getChildAt(0).getMinimumHeight();
        activity.bindItem(new AdInfo("1@", banner), false, holder);
        assertEquals(tall, 2 * holder.getChildAt(0).getMinimumHeight());
        View view = new View(activity);
        activity.bindItem(new AdInfo("1@", view), false, holder);
        assertSame(holder, view.getParent());
        assertEquals("x@", assertThrows(IllegalArgumentException.class,
                () -> activity.bindItem(new AdInfo("x@", view), false, holder)).getMessage());
    }
}
