package com.google.android.gms.internal.measurement;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import ads.list.AdSource;
import ads.list.AdapterRegistry;
import ads.list.NativeAdRenderer;
import app.ui.UiHelper;
import services.AppServices;

/**
 * Static helpers: text building, interpolation, warnings, closing a page and the native ad the
 * screens share.
 */
public final class MiscUtils {
    public static StringBuilder builder(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder builder(String first, String second) {
        return new StringBuilder(first).append(second);
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    /**
     * The failure for an entry of a list whose element type no class of the app implements: any
     * entry there is unexpected.
     */
    public static RuntimeException unexpectedEntry(int index, java.util.ArrayList list) {
        return new IllegalStateException("Unexpected entry: " + list.get(index));
    }

    public static String surround(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    /** (to - from) * fraction + start. */
    public static float interpolate(float to, float from, float fraction, float start) {
        return (to - from) * fraction + start;
    }

    /** Logs a warning made of the message followed by the number. */
    public static void warn(String message, int value, String tag) {
        Log.w(tag, message + value);
    }

    /** Closes the page of fragment (its back stack entry is named by its tag). */
    public static void closePage(Fragment host, Fragment fragment) {
        String name = fragment.getTag();
        if (name != null) {
            host.requireActivity().getSupportFragmentManager().popBackStack(name, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    /**
     * NativeAdRenderer.getAd(): the native ad the screens share, or null while none has loaded.
     */
    public static AdSource sharedNativeAd(Fragment fragment) {
        return AdapterRegistry.get(fragment.requireContext()).getNativeAd(fragment.requireContext());
    }

    /**
     * Publisher.flush(): the screen leaves; a native ad that has been shown is let go, so the
     * next screen gets a fresh one.
     */
    public static void releaseShownAd() {
        AdapterRegistry registry = (AdapterRegistry) AppServices.instance.adRegistry;
        if (registry != null && registry.nativeAd != null && registry.nativeAd.state == 3) registry.releaseNativeAd();
    }

    /**
     * NativeAdRenderer.bindView(): the screen's ad slot is ready; the shared ad is rendered in it.
     */
    public static void renderInSlot(NativeAdRenderer renderer, View slot) {
        AdSource ad = renderer.getAd();
        if (ad != null) renderer.canRenderAd(ad, (ViewGroup) slot);
    }

    /**
     * NativeAdRenderer.setup(): the screen's view goes, and the ad view is taken out of it.
     */
    public static void detachAdView(Fragment fragment, AdSource ad) {
        if (ad != null && ad.getAdView() instanceof View) UiHelper.removeFromParent((View) ad.getAdView());
    }

    /**
     * Publisher.subscribe(): the screen shows on host; its native ad is asked for ahead.
     */
    public static void preloadNativeAd(FragmentActivity host) {
        AdapterRegistry.get(host).getNativeAd(host);
    }

    /**
     * NativeAdRenderer.shouldShowAd(): by default a screen shows the ad by rendering it.
     */
    public static void renderAd(NativeAdRenderer renderer, AdSource ad, ViewGroup parent) {
        renderer.canRenderAd(ad, parent);
    }
}
