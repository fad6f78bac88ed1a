package ads.list;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import app.ui.UiHelper;

/**
 * A native ad from one of the networks. Its one view is built from the ad layout that the host
 * screen's config names under "l", and it moves into whichever ad slot shows it.
 */
public abstract class AdSource extends CachedAd {
    public View adView;

    public abstract View createAdView(String layout, ViewGroup parent);

    public abstract View createIconView(Context context);

    /**
     * The ad's texts as {tag, text} pairs, the tag naming the layout view that shows the text.
     */
    public abstract ArrayList getAssetNames();

    public abstract Object getNativeAd();

    public static void addText(String text, String tag, ArrayList list) {
        if (!TextUtils.isEmpty(text)) list.add(new String[]{tag, text});
    }

    public final void notifyImpression() {
        markShown();
    }

    public final Object getAdView() {
        return adView;
    }

    /**
     * Puts the ad view into container, building it on first use; clear empties the container first.
     */
    public final void render(Fragment host, ViewGroup container, boolean clear) {
        if (adView == null) adView = createAdView(((NativeAdRenderer) host).toJson().optString("l"), container);
        UiHelper.removeFromParent(adView);
        if (clear) container.removeAllViews();
        container.addView(adView);
    }
}
