/*
 * Keeps one rewarded ad for the app's Rewarded interface in one untyped field. The field holds an
 * AdMob RewardedAd when type is 0 and an ATRewardVideoAd for any other type, and each method casts
 * it by type.
 */
package lanroro.admob;

import android.app.Activity;

import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import ads.list.Rewarded;

import pinui.TaskDispatcher;

public final class RewardedAdHolder extends Rewarded {
    public Object ad;
    public final int type;

    public RewardedAdHolder(int type) {
        this.type = type;
    }

    /**
     * Detaches the callback and drops the ad, then sets state to -1 whether or not an ad was held.
     */
    @Override
    public final void destroy() {
        switch (this.type) {
            case 0: {
                RewardedAd rewardedAd = (RewardedAd) this.ad;
                if (rewardedAd != null) {
                    rewardedAd.setFullScreenContentCallback(null);
                    this.ad = null;
                }
                this.state = -1;
                return;
            }
            default: {
                ATRewardVideoAd rewardVideo = (ATRewardVideoAd) this.ad;
                if (rewardVideo != null) {
                    rewardVideo.setAdListener(null);
                    this.ad = null;
                }
                this.state = -1;
                return;
            }
        }
    }

    /**
     * Type 0 needs only a non-null ad; other types must also report isAdReady.
     */
    @Override
    public final boolean isLoaded() {
        switch (this.type) {
            case 0:
                return this.ad != null;
            default: {
                ATRewardVideoAd rewardVideo = (ATRewardVideoAd) this.ad;
                return rewardVideo != null && rewardVideo.isAdReady();
            }
        }
    }

    /**
     * Needs a loaded ad or throws NullPointerException. For type 0, the earned-reward listener is
     * a dispatcher given this holder.
     */
    @Override
    public final void show(Activity activity) {
        switch (this.type) {
            case 0:
                ((RewardedAd) this.ad).show(activity, new TaskDispatcher(8, this));
                return;
            default:
                ((ATRewardVideoAd) this.ad).show(activity);
                return;
        }
    }
}
