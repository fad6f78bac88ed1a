package com.google.android.gms.internal.measurement;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import ads.list.AdSource;
import ads.list.AdapterRegistry;
import ads.list.NativeAdRenderer;
import services.AppServices;

/**
 * The app's own static helpers that R8 merged under this name; only the members the app calls.
 */
public final class s5_2 {

    /**
     * NativeAdRenderer.getAd(): the native ad the screens share, or null while none has loaded.
     */
    public static AdSource a(Fragment fragment) {
        return AdapterRegistry.get(fragment.requireContext()).getNativeAd(fragment.requireContext());
    }

    /**
     * Publisher.flush(): the screen leaves; a native ad that has been shown is let go, so the
     * next screen gets a fresh one.
     */
    public static void b() {
        AdapterRegistry registry = (AdapterRegistry) AppServices.instance.adRegistry;
        if (registry != null && registry.nativeAd != null && registry.nativeAd.state == 3) registry.releaseNativeAd();
    }

    /**
     * NativeAdRenderer.bindView(): the screen's ad slot is ready; the shared ad is rendered in it.
     */
    public static void c(NativeAdRenderer renderer, View slot) {
        AdSource ad = renderer.getAd();
        if (ad != null) renderer.canRenderAd(ad, (ViewGroup) slot);
    }

    /**
     * NativeAdRenderer.setup(): the screen's view goes, and the ad view is taken out of it.
     */
    public static void d(Fragment fragment, AdSource ad) {
        if (ad != null && ad.getAdView() instanceof View) {
            View adView = (View) ad.getAdView();
            ViewParent parent = adView.getParent();
            if (parent != null) ((ViewGroup) parent).removeView(adView);
        }
    }

    /**
     * Publisher.subscribe(): the screen shows on host; its native ad is asked for ahead.
     */
    public static void e(FragmentActivity host) {
        AdapterRegistry.get(host).getNativeAd(host);
    }

    /**
     * NativeAdRenderer.shouldShowAd(): by default a screen shows the ad by rendering it.
     */
    public static void g(NativeAdRenderer renderer, AdSource ad, ViewGroup parent) {
        renderer.canRenderAd(ad, parent);
    }
}
