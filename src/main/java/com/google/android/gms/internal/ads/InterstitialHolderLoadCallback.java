package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import ads.list.AdListener;
import lanroro.admob.InterstitialAdHolder;

/**
 * The load callback for a Google interstitial: fills the holder and tells the listener when the ad
 * has loaded and when it was shown.
 */
public final class InterstitialHolderLoadCallback extends InterstitialAdLoadCallback {
    public final InterstitialAdHolder holder;
    public final AdListener listener;

    public InterstitialHolderLoadCallback(InterstitialAdHolder holder, AdListener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        holder.ad = ad;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                holder.markShown();
                listener.onAdShown(holder);
            }
        });
        holder.markLoaded();
        listener.onAdLoaded(holder);
    }
}
