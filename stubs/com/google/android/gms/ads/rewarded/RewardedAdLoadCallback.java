// Stand-in for Google Mobile Ads' RewardedAdLoadCallback (not served).
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAdLoadCallback {
    public void onAdLoaded(RewardedAd ad) {
    }
}
