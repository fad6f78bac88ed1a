// Stand-in for TopOn's ATNativeNetworkListener (not served).
package com.anythink.nativead.api;

public interface ATNativeNetworkListener {
    void onNativeAdLoaded();
}
