// Stand-in for TopOn's ATInterstitialListener.
package com.anythink.interstitial.api;

import com.anythink.core.api.ATAdInfo;

public interface ATInterstitialListener {
    void onInterstitialAdLoaded();

    void onInterstitialAdShow(ATAdInfo adInfo);
}
