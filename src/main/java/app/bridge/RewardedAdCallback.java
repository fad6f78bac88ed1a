package app.bridge;

import com.anythink.core.api.ATAdInfo;
import com.anythink.rewardvideo.api.ATRewardVideoListener;

import ads.list.RewardedCallback;
import lanroro.admob.RewardedAdHolder;

/**
 * The app's TopOn rewarded-video listener: a loaded ad and an earned reward go to the callback.
 */
public final class RewardedAdCallback implements ATRewardVideoListener {
    public final RewardedAdHolder holder;
    public final RewardedCallback callback;

    public RewardedAdCallback(RewardedAdHolder holder, RewardedCallback callback, boolean flag) {
        this.holder = holder;
        this.callback = callback;
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        holder.onLoaded(callback);
    }

    @Override
    public void onReward(ATAdInfo adInfo) {
        holder.onRewarded();
    }
}
