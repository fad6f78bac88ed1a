// Stand-in for TopOn's ATNativePrepareInfo: the text views that the ad fills.
package com.anythink.nativead.api;

import android.view.View;

import java.util.List;

public class ATNativePrepareInfo {
    View titleView, ctaView, descView;

    public void setTitleView(View view) { titleView = view; }

    public void setCtaView(View view) { ctaView = view; }

    public void setDescView(View view) { descView = view; }

    public void setIconView(View view) {}

    public void setClickViewList(List<View> views) {}
}
