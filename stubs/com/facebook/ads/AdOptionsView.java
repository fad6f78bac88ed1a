// Stand-in for Facebook Audience Network's AdOptionsView: the AdChoices icon row.
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

public class AdOptionsView extends LinearLayout {
    public AdOptionsView(Context context) {
        super(context);
    }

    public void setSingleIcon(boolean singleIcon) {
    }
}
