package com.google.ads.mediation;

import com.google.android.gms.ads.AdListener;

import ads.list.NativeCallback;
import lanroro.admob.NativeAdHolder;

/**
 * The listener for a Google native ad: an impression marks the holder's ad as shown.
 */
public final class NativeImpressionListener extends AdListener {
    public final NativeAdHolder holder;

    public NativeImpressionListener(NativeAdHolder holder, NativeCallback callback) {
        this.holder = holder;
    }

    @Override
    public void onAdImpression() {
        holder.notifyImpression();
    }
}
