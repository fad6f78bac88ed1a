// Stand-in for Google Mobile Ads' FullScreenContentCallback: a full-screen ad was shown.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }
}
