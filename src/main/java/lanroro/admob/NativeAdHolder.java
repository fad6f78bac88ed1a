package lanroro.admob;

import a6.m_2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.gms.internal.ads.mp;
import com.google.android.gms.internal.ads.v11;

import ui.AnimationUtils;

import ads.list.AdSource;

import java.util.ArrayList;

import n.y_2;

import qt.door.R;

/**
 * Holds one loaded Google native ad and binds it to views.
 */
public final class NativeAdHolder extends AdSource {
    public mp nativeAd;

    public NativeAdHolder() {
    }

    @Override
    public final void destroy() {
        mp nativeAd = this.nativeAd;
        if (nativeAd != null) {
            nativeAd.e();
            this.nativeAd = null;
        }
        this.state = -1;
    }

    @Override
    public final boolean isLoaded() {
        return this.nativeAd != null;
    }

    @Override
    public final View createAdView(String str, ViewGroup viewGroup) {
        Context context = viewGroup.getContext();
        f6.e_2 nativeAdView = new f6.e_2(context);
        nativeAdView.addView(AnimationUtils.createLayout(context, this, str));
        mp nativeAd = this.nativeAd;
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
        ImageView icon = (ImageView) parent.findViewById(R.id.na_icon);
        if (icon != null) {
            nativeAdView.setIconView(icon);
        }
        // The ad is attached only after all asset views are registered.
        nativeAdView.setNativeAd(nativeAd);
        return nativeAdView;
    }

    @Override
    public final View createIconView(Context context) {
        // Needs a loaded ad; a null nativeAd throws. Returns null when the ad has no icon image.
        v11 image = this.nativeAd.c;
        if (image == null) {
            return null;
        }
        y_2 imageView = new y_2(context);
        imageView.setImageDrawable((Drawable) image.u);
        return imageView;
    }

    @Override
    public final ArrayList getAssetNames() {
        ArrayList arrayList = new ArrayList();
        addAsset(this.nativeAd.b(), "h", arrayList);
        if (arrayList.isEmpty()) {
            String str = null;
            mp mpVar = this.nativeAd;
            mpVar.getClass();
            try {
                str = mpVar.a.p();
            } catch (RemoteException e) {
                m_2.g("", e);
            }
            addAsset(str, "a", arrayList);
        }
        mp mpVar2 = this.nativeAd;
        mpVar2.getClass();
        String str2 = null;
        try {
            str2 = mpVar2.a.w();
        } catch (RemoteException e2) {
            m_2.g("", e2);
        }
        addAsset(str2, "c", arrayList);
        addAsset(this.nativeAd.a(), "b", arrayList);
        return arrayList;
    }

    @Override
    public final Object getNativeAd() {
        return this.nativeAd;
    }
}
