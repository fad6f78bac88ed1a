/*
 * An ad screen that places each item's ad into its holder by ad type and object class. It also
 * supplies a new pin provider and fragment factory on each request. Two item types are handled the
 * same way and differ only in the numbers passed to the binders. An AdWrapper goes to the content
 * or general binder, and a NativeBannerAd goes to its helper. A plain View is moved into the
 * holder, any other object leaves the holder untouched, and an unknown type throws.
 */
package raldezo.door.app;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentFactory;

import com.facebook.ads.NativeBannerAd;

import ads.AdBinder;
import ads.AdTypeChecker;
import ads.ContentAdBinder;

import banner.NativeBannerAdHelper;

import factory.AppFragmentFactory;
import factory.DefaultPinProvider;

import raldezo.finance.AdInfo;
import raldezo.pin.PinProvider;

import screens.BaseAdActivity;

import views.ViewUtils;

import wrapper.AdWrapper;

public class AppActivity extends BaseAdActivity {
    /**
     * Places the ad of the given item into the holder.
     */
    @Override
    public void bindItem(AdInfo item, boolean altAds, ViewGroup adHolder) {
        switch (item.type) {
            // This case passes 257, 1 and 2 to the binders, where "1@" passes 0, 0 and 1.
            case "ir@":
                if (item.getAd() instanceof AdWrapper)
                    if (AdTypeChecker.isContent(((AdWrapper) item.getAd()).getType())) {
                        ContentAdBinder.bind((AdWrapper) item.getAd(), adHolder, 257);
                    } else
                        AdBinder.bind((AdWrapper) item.getAd(), adHolder, 1);
                else if (item.getAd() instanceof NativeBannerAd)
                    NativeBannerAdHelper.bind((NativeBannerAd) item.getAd(), altAds, adHolder, 2);
                else {
                    // An ad that is none of these classes binds nothing.
                    if (!(item.getAd() instanceof View)) break;

                    View v = (View) item.getAd();
                    // addView throws IllegalStateException for a view that still has a parent, so
                    // ViewUtils.detach is called first.
                    ViewUtils.detach(v);
                    adHolder.addView(v);
                }
                break;
            case "1@":
                if (item.getAd() instanceof AdWrapper)
                    if (AdTypeChecker.isContent(((AdWrapper) item.getAd()).getType())) {
                        ContentAdBinder.bind((AdWrapper) item.getAd(), adHolder, 0);
                    } else
                        AdBinder.bind((AdWrapper) item.getAd(), adHolder, 0);
                else if (item.getAd() instanceof NativeBannerAd)
                    NativeBannerAdHelper.bind((NativeBannerAd) item.getAd(), altAds, adHolder, 1);
                else {
                    if (!(item.getAd() instanceof View)) break;

                    View v = (View) item.getAd();
                    ViewUtils.detach(v);
                    adHolder.addView(v);
                }
                break;
            default:
                // Any type other than the two above is rejected, with the type as the message.
                throw new IllegalArgumentException(item.type);
        }
    }

    @Override
    public PinProvider createPinHandler() {
        return new DefaultPinProvider();
    }

    @Override
    public FragmentFactory createFragmentFactory() {
        return new AppFragmentFactory();
    }
}
