/*
 * Renders native AdSource ads: after setup with a fragment it decides whether an ad fits a
 * container, binds and unbinds views, and exposes JSON.
 */
package ads.list;

import android.view.View;
import android.view.ViewGroup;

import org.json.JSONObject;

public interface NativeAdRenderer {
    JSONObject toJson();

    void bindView(View view);

    boolean canRenderAd(AdSource nativeAd, ViewGroup container);

    AdSource getAd();

    void setup(androidx.fragment.app.Fragment fragment, AdSource nativeAd);

    boolean shouldShowAd(AdSource nativeAd, ViewGroup container);

    void unbindView(View view);
}
