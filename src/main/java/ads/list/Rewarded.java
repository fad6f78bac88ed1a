package ads.list;

/**
 * A rewarded ad from one of the networks; its callback hears when it has loaded and when the
 * user earned the reward.
 */
public abstract class Rewarded extends AdPresenter {
    public RewardedCallback callback;

    public final void onLoaded(RewardedCallback callback) {
        this.callback = callback;
        markLoaded();
        callback.onRewardedLoaded(this);
    }

    public final void onRewarded() {
        markShown();
        callback.onRewarded(this);
    }
}
