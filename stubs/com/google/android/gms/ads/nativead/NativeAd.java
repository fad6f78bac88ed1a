// Stand-in for Google Mobile Ads' NativeAd: plain assets and a coloured icon; being set on a NativeAdView
// counts as an impression.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.AdListener;

public class NativeAd {
    private AdListener listener;
    private boolean destroyed;

    public NativeAd(AdListener listener) {
        this.listener = listener;
    }

    public String getHeadline() {
        return destroyed ? null : "Sample ad";
    }

    public String getAdvertiser() {
        return null;
    }

    public String getCallToAction() {
        return destroyed ? null : "Open";
    }

    public String getBody() {
        return destroyed ? null : "An ad shown in place of a real one";
    }

    public Image getIcon() {
        return destroyed ? null : new Image(new ColorDrawable(0xff3f51b5));
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }

    void recordImpression() {
        if (listener != null) listener.onAdImpression();
    }

    public static class Image {
        private final Drawable drawable;

        Image(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable getDrawable() {
            return drawable;
        }
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
