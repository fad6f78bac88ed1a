package ads.list;

public interface RewardedCallback {
    void onRewardedLoaded(Rewarded ad);

    void onRewarded(Rewarded ad);
}
