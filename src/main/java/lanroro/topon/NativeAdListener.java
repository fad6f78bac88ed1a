/*
 * Passes native ad impressions on to the ToponNativeAd held as the owning CallbackAdapter's
 * secondary object. Every other event is ignored.
 */
package lanroro.topon;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeEventExListener;

import app.bridge.CallbackAdapter;

public final class NativeAdListener implements ATNativeEventExListener {

    public final CallbackAdapter owner;

    public NativeAdListener(CallbackAdapter owner) {
        this.owner = owner;
    }

    public final void onDeeplinkCallback(ATNativeAdView view, ATAdInfo adInfo, boolean success) {}

    /**
     * The cast requires owner.secondary to be a ToponNativeAd; any other type throws
     * ClassCastException here.
     */
    public final void onAdImpressed(ATNativeAdView view, ATAdInfo adInfo) {
        ((ToponNativeAd) owner.secondary).notifyImpression();
    }

    public final void onAdVideoProgress(ATNativeAdView view, int progress) {}

    public final void onAdClicked(ATNativeAdView view, ATAdInfo adInfo) {}

    public final void onAdVideoStart(ATNativeAdView view) {}

    public final void onAdVideoEnd(ATNativeAdView view) {}

}
