/*
 * Wraps one ATSDK native ad for the app's ad views. isLoaded depends on adData, and
 * createIconView, getAssetNames and createAdView all dereference it, so they need a loaded ad.
 * createAdView builds the app layout inside an ATNativeAdView and registers the tagged title,
 * call-to-action, description and icon views as click targets. It then lets the SDK render and
 * prepare them. destroy releases the ad and sets state to -1.
 */
package lanroro.topon;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.IATThirdPartyMaterial;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativePrepareInfo;
import com.anythink.nativead.api.NativeAd;
import com.facebook.ads.AdOptionsView;

import ads.list.AdSource;

import ui.AdViews;

import java.util.ArrayList;

import qt.door.R;

public final class ToponNativeAd extends AdSource {

    public NativeAd adData;
    public ATNative atNative;

    @Override
    public Object getNativeAd() {
        return adData;
    }

    @Override
    public final boolean isLoaded() {
        return adData != null;
    }

    @Override
    public final View createIconView(Context context) {
        IATThirdPartyMaterial material = adData.getAdMaterial();
        return material.getAdIconView();
    }

    @Override
    public ArrayList getAssetNames() {
        // Order is "a" for the advertiser, then "c" for the call to action, then "b" for the
        // description. The title under "h" is tried only when the advertiser step left the list
        // empty.
        ArrayList assets = new ArrayList<>();
        IATThirdPartyMaterial material = adData.getAdMaterial();
        addText(material.getAdvertiserName(), "a", assets);
        if (assets.isEmpty()) {
            addText(material.getTitle(), "h", assets);
        }
        addText(material.getCallToActionText(), "c", assets);
        addText(material.getDescriptionText(), "b", assets);
        return assets;
    }

    @Override
    public final void destroy() {
        if (adData != null) {
            // The listener is cleared before the ad is destroyed and the reference dropped. A
            // second destroy skips this block but still sets state to -1.
            adData.setNativeEventListener(null);
            adData.destory();
            adData = null;
        }
        state = -1;
    }

    @Override
    public final View createAdView(String layout, ViewGroup holder) {
        Context context = holder.getContext();
        final ATNativeAdView nativeAdView = new ATNativeAdView(context);
        View content = AdViews.createLayout(context, this, layout);
        nativeAdView.addView(content);
        NativeAd nativeAd = adData;

        ATNativePrepareInfo nativePrepareInfo = new ATNativePrepareInfo();
        ArrayList<View> clickViews = new ArrayList<>();
        // Tagged views are looked up inside the parent of view na_aa in the inflated layout.
        View container = (View) nativeAdView.findViewById(R.id.na_aa).getParent();
        // The tags match the codes from getAssetNames. Missing views are skipped, so the click
        // list holds only the views that exist.
        View title = container.findViewWithTag("h");
        if (title != null) {
            nativePrepareInfo.setTitleView(title);
            clickViews.add(title);
        }
        View action = container.findViewWithTag("c");
        if (action != null) {
            nativePrepareInfo.setCtaView(action);
            clickViews.add(action);
        }
        View desc = container.findViewWithTag("b");
        if (desc != null) {
            nativePrepareInfo.setDescView(desc);
            clickViews.add(desc);
        }
        View iconView = container.findViewById(R.id.na_icon);
        if (iconView != null) {
            nativePrepareInfo.setIconView(iconView);
            clickViews.add(iconView);
        }
        nativePrepareInfo.setClickViewList(clickViews);
        // The container is rendered into the ad view first, then prepare registers the views and
        // the click list.
        nativeAd.renderAdContainer(nativeAdView, container);
        nativeAd.prepare(nativeAdView, nativePrepareInfo);
        // The ad options view can sit anywhere in the ad view's tree; when found, it is set to
        // show a single icon.
        AdOptionsView adOptionsView = findAdOptionsView(nativeAdView);
        if (adOptionsView != null) {
            adOptionsView.setSingleIcon(true);
        }
        return nativeAdView;
    }

    /**
     * Depth-first search that walks children from last to first and stops at the first match, or
     * returns null. If both children of a group hold one, the match under the last child is
     * returned.
     */
    public static AdOptionsView findAdOptionsView(View view) {
        AdOptionsView adOptionsView = null;
        if (view instanceof AdOptionsView) {
            adOptionsView = (AdOptionsView) view;
        } else if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = viewGroup.getChildCount() - 1; i >= 0; i--) {
                adOptionsView = findAdOptionsView(viewGroup.getChildAt(i));
                if (adOptionsView != null) {
                    break;
                }
            }
        }
        return adOptionsView;
    }

}
