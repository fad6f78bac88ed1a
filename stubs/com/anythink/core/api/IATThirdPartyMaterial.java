// Stand-in for TopOn's IATThirdPartyMaterial: a native ad's assets.
package com.anythink.core.api;

import android.view.View;

public interface IATThirdPartyMaterial {
    View getAdIconView();

    String getAdvertiserName();

    String getTitle();

    String getCallToActionText();

    String getDescriptionText();
}
