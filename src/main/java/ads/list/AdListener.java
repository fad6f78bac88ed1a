/*
 * Callbacks that receive the ad presenter when an ad loads and when it is shown.
 */
package ads.list;

public interface AdListener {
    void onAdLoaded(AdPresenter adPresenter);

    void onAdShown(AdPresenter adPresenter);
}
