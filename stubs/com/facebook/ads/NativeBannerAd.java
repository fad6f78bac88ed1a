// Stand-in for Facebook Audience Network's NativeBannerAd (not served): an advertiser name and the
// view it was shown in.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeBannerAd {
    public final String placementId;
    public View adView;

    public NativeBannerAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public String getAdvertiserName() {
        return "Sample ad";
    }

    public void registerViewForInteraction(View view) {
        adView = view;
    }
}
