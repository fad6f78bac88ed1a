package ads;

import android.view.ViewGroup;

import wrapper.AdWrapper;

/**
 * Puts a native ad's view into a row; the style number names the ad layout, as the screens'
 * "l" configs do.
 */
public final class AdBinder {
    public static void bind(AdWrapper ad, ViewGroup holder, int style) {
        holder.removeAllViews();
        holder.addView(ad.ad.createAdView(Integer.toString(style), holder));
    }
}
