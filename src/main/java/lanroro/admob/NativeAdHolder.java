/*
 * Wraps one AdMob native ad for the app's AdSource interface, builds its view from a named layout
 * and lists which text assets it carries. The nativeAd field is filled in from outside. destroy
 * releases the ad and sets state to -1, after which isLoaded is false, and the methods that read
 * nativeAd directly would throw.
 */
package lanroro.admob;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import ui.AdViews;

import ads.list.AdSource;

import java.util.ArrayList;

import qt.door.R;

public final class NativeAdHolder extends AdSource {
    public NativeAd nativeAd;

    public NativeAdHolder() {
    }

    @Override
    public final void destroy() {
        NativeAd nativeAd = this.nativeAd;
        if (nativeAd != null) {
            nativeAd.destroy();
            this.nativeAd = null;
        }
        this.state = -1;
    }

    @Override
    public final boolean isLoaded() {
        return this.nativeAd != null;
    }

    /**
     * Registers asset views found by tag inside the parent of the R.id.na_aa view: h for headline,
     * a for advertiser, c for call to action and b for body, plus the na_icon image. Any the
     * layout lacks are skipped. A layout without na_aa makes getParent throw NullPointerException.
     */
    @Override
    public final View createAdView(String layout, ViewGroup holder) {
        Context context = holder.getContext();
        NativeAdView nativeAdView = new NativeAdView(context);
        nativeAdView.addView(AdViews.createLayout(context, this, layout));
        NativeAd nativeAd = this.nativeAd;
        View parent = (View) nativeAdView.findViewById(R.id.na_aa).getParent();
        View headline = parent.findViewWithTag("h");
        if (headline != null) {
            nativeAdView.setHeadlineView(headline);
        }
        View advertiser = parent.findViewWithTag("a");
        if (advertiser != null) {
            nativeAdView.setAdvertiserView(advertiser);
        }
        View callToAction = parent.findViewWithTag("c");
        if (callToAction != null) {
            nativeAdView.setCallToActionView(callToAction);
        }
        View body = parent.findViewWithTag("b");
        if (body != null) {
            nativeAdView.setBodyView(body);
        }
        ImageView icon = parent.findViewById(R.id.na_icon);
        if (icon != null) {
            nativeAdView.setIconView(icon);
        }
        // The ad is attached only after every asset view is registered, as the SDK expects, so
        // clicks and impressions on those views count.
        nativeAdView.setNativeAd(nativeAd);
        return nativeAdView;
    }

    /**
     * Returns null when the ad has no icon.
     */
    @Override
    public final View createIconView(Context context) {
        NativeAd.Image image = this.nativeAd.getIcon();
        if (image == null) {
            return null;
        }
        AppCompatImageView imageView = new AppCompatImageView(context);
        imageView.setImageDrawable(image.getDrawable());
        return imageView;
    }

    /**
     * The advertiser is tried only when adding the headline left the list empty, so at most one of
     * the two leads the list, followed by the call-to-action and body entries.
     */
    @Override
    public final ArrayList getAssetNames() {
        ArrayList assets = new ArrayList();
        addText(this.nativeAd.getHeadline(), "h", assets);
        if (assets.isEmpty()) {
            addText(this.nativeAd.getAdvertiser(), "a", assets);
        }
        addText(this.nativeAd.getCallToAction(), "c", assets);
        addText(this.nativeAd.getBody(), "b", assets);
        return assets;
    }

    @Override
    public final Object getNativeAd() {
        return this.nativeAd;
    }
}
