// Stand-in for TopOn's NativeAd: plain assets and a coloured icon; preparing its views fills the texts and
// counts as an impression.
package com.anythink.nativead.api;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.IATThirdPartyMaterial;

public class NativeAd implements IATThirdPartyMaterial {
    private ATNativeEventExListener listener;
    private final Context context;

    NativeAd(Context context) {
        this.context = context;
    }

    public IATThirdPartyMaterial getAdMaterial() {
        return this;
    }

    public View getAdIconView() {
        ImageView icon = new ImageView(context);
        icon.setImageDrawable(new ColorDrawable(0xffff9800));
        return icon;
    }

    public String getAdvertiserName() {
        return "Sample ad";
    }

    public String getTitle() {
        return "Sample ad";
    }

    public String getCallToActionText() {
        return "Open";
    }

    public String getDescriptionText() {
        return "An ad shown in place of a real one";
    }

    public void setNativeEventListener(ATNativeEventExListener listener) {
        this.listener = listener;
    }

    public void renderAdContainer(ATNativeAdView view, View container) {
    }

    public void prepare(ATNativeAdView view, ATNativePrepareInfo info) {
        setText(info.titleView, getTitle());
        setText(info.ctaView, getCallToActionText());
        setText(info.descView, getDescriptionText());
        if (listener != null) listener.onAdImpressed(view, new ATAdInfo());
    }

    public void destory() {
        listener = null;
    }

    private static void setText(View view, String text) {
        if (view instanceof TextView) ((TextView) view).setText(text);
    }
}
