// Stand-in for TopOn's ATAdInfo (not served): what an ad event is about.
package com.anythink.core.api;

public class ATAdInfo {
    public final String placementId;

    public ATAdInfo(String placementId) {
        this.placementId = placementId;
    }
}
