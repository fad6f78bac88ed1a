package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import ads.list.RewardedCallback;
import lanroro.admob.RewardedAdHolder;

/**
 * The load callback for a Google rewarded ad: the holder keeps the ad and tells the callback.
 */
public final class RewardedHolderLoadCallback extends RewardedAdLoadCallback {
    public final RewardedAdHolder holder;
    public final RewardedCallback callback;

    public RewardedHolderLoadCallback(RewardedAdHolder holder, RewardedCallback callback) {
        this.holder = holder;
        this.callback = callback;
    }

    @Override
    public void onAdLoaded(RewardedAd ad) {
        holder.ad = ad;
        holder.onLoaded(callback);
    }
}
