// Stand-in for Google Mobile Ads' NativeAdView: a frame that keeps its asset views and fills them from the ad
// it is given.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class NativeAdView extends FrameLayout {
    private View headline, advertiser, callToAction, body, icon;

    public NativeAdView(Context context) {
        super(context);
    }

    public void setHeadlineView(View view) { headline = view; }

    public void setAdvertiserView(View view) { advertiser = view; }

    public void setCallToActionView(View view) { callToAction = view; }

    public void setBodyView(View view) { body = view; }

    public void setIconView(View view) { icon = view; }

    public void setNativeAd(NativeAd ad) {
        setText(headline, ad.getHeadline());
        setText(advertiser, ad.getAdvertiser());
        setText(callToAction, ad.getCallToAction());
        setText(body, ad.getBody());
        if (icon instanceof ImageView && ad.getIcon() != null) {
            ((ImageView) icon).setImageDrawable(ad.getIcon().getDrawable());
        }
        ad.recordImpression();
    }

    private static void setText(View view, String text) {
        if (view instanceof TextView && text != null) ((TextView) view).setText(text);
    }
}
