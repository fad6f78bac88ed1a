/*
 * Mediation adapter factory with key 'T' that creates ads through the ATSDK. initialize sets up
 * the SDK with app id and key strings from resources. Each create method then builds one ad with a
 * placement id from resources, attaches a listener and starts loading at once. It returns the
 * object the caller holds while loading completes.
 */
package lanroro.topon;

import android.content.Context;

import androidx.annotation.Keep;

import common.AppState;

import com.anythink.core.api.ATDebuggerConfig;
import com.anythink.core.api.ATSDK;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.nativead.api.ATNative;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.google.android.gms.internal.measurement.ToponInterstitialListener;

import ads.list.AdListener;
import ads.list.AdPresenter;
import ads.list.AdSource;
import ads.list.MediationAdapterFactory;
import ads.list.NativeCallback;
import ads.list.RewardedCallback;
import ads.list.Rewarded;

import app.bridge.CallbackAdapter;
import app.bridge.RewardedAdCallback;

import lanroro.admob.InterstitialAdHolder;
import lanroro.admob.RewardedAdHolder;

import qt.door.R;

@Keep

class Topon implements MediationAdapterFactory {

    public Topon() {}

    public char getKey() {
        return 'T';
    }

    public void initialize(Context context) {
        // The debugger config is set only in debug builds, and before the SDK init.
        if (AppState.debug) {
            ATSDK.setDebuggerConfig(context, "YOUR_TEST_DEVICE_ID", new ATDebuggerConfig.Builder(
                    1)
                    .setNativeType(4).build());
        }
        ATSDK.init(context, context.getString(R.string.tai), context.getString(R.string.tak));
    }

    public AdSource createNative(Context context, NativeCallback callback, String positionId) {
        ToponNativeAd nativeAd = new ToponNativeAd();
        // The CallbackAdapter gets both the new ad object and the caller's callback. The request
        // starts immediately, and isLoaded stays false until adData is assigned.
        nativeAd.atNative = new ATNative(context, context.getString(R.string.tn),
                new CallbackAdapter(nativeAd, callback, false));
        nativeAd.atNative.makeAdRequest();
        return nativeAd;
    }

    public AdPresenter createInterstitial(Context context, AdListener listener, String positionId) {
        InterstitialAdHolder holder = new InterstitialAdHolder(1);
        ATInterstitial interstitial = new ATInterstitial(context, context.getString(R.string.ti));
        // The holder receives the interstitial before the listener is attached and loading starts.
        holder.ad = interstitial;
        interstitial.setAdListener(new ToponInterstitialListener(holder, listener, 10, false));
        interstitial.load();
        return holder;
    }

    public Rewarded createRewarded(Context context, RewardedCallback callback, String positionId) {
        RewardedAdHolder holder = new RewardedAdHolder(1);
        ATRewardVideoAd rewardedVideo = new ATRewardVideoAd(context, context.getString(R.string.tr));
        // Rewarded ads follow the same order: the holder gets the ad, then the listener is
        // attached, then load is called.
        holder.ad = rewardedVideo;
        rewardedVideo.setAdListener(new RewardedAdCallback(holder, callback, false));
        rewardedVideo.load();
        return holder;
    }

}
