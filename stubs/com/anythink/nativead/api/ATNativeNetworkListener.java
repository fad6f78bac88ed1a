// Stand-in for TopOn's ATNativeNetworkListener.
package com.anythink.nativead.api;

public interface ATNativeNetworkListener {
    void onNativeAdLoaded();
}
