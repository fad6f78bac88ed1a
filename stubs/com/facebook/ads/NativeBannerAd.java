// Stand-in for Facebook Audience Network's NativeBannerAd: a plain advertiser name; with no network there is
// no interaction to register.
package com.facebook.ads;

import android.view.View;

public class NativeBannerAd {
    public String getAdvertiserName() {
        return "Sample ad";
    }

    public void registerViewForInteraction(View view) {
    }
}
