package com.google.android.gms.internal.measurement;

import com.anythink.core.api.ATAdInfo;
import com.anythink.interstitial.api.ATInterstitialListener;

import ads.list.AdListener;
import lanroro.admob.InterstitialAdHolder;

/**
 * The TopOn interstitial listener: tells the listener when the ad has loaded and when it was shown.
 */
public final class ToponInterstitialListener implements ATInterstitialListener {
    public final InterstitialAdHolder holder;
    public final AdListener listener;

    public ToponInterstitialListener(InterstitialAdHolder holder, AdListener listener, int kind, boolean flag) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public void onInterstitialAdLoaded() {
        holder.markLoaded();
        listener.onAdLoaded(holder);
    }

    @Override
    public void onInterstitialAdShow(ATAdInfo adInfo) {
        holder.markShown();
        listener.onAdShown(holder);
    }
}
