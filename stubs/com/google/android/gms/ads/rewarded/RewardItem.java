// Stand-in for Google Mobile Ads' RewardItem: the app reads neither amount nor type.
package com.google.android.gms.ads.rewarded;

public class RewardItem {
}
