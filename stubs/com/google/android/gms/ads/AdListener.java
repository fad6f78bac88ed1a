// Stand-in for Google Mobile Ads' AdListener: told when a native ad is shown.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdImpression() {
    }
}
