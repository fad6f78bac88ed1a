package banner;

import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.ads.NativeBannerAd;

import app.utils.CommonUtils;

/**
 * Shows a Facebook native banner ad in a row, 50 dp tall for each unit of height.
 */
public final class NativeBannerAdHelper {
    public static void bind(NativeBannerAd ad, boolean altAds, ViewGroup holder, int height) {
        TextView row = new TextView(holder.getContext());
        row.setText(ad.getAdvertiserName());
        row.setMinHeight(CommonUtils.dpToPxRounded(holder.getContext(), 50 * height));
        holder.removeAllViews();
        holder.addView(row);
        ad.registerViewForInteraction(row);
    }
}
