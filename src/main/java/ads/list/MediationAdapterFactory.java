/*
 * Factory for one ad network, identified by a character key; it is initialized with a Context and
 * creates interstitial, rewarded and native ads bound to callbacks.
 */
package ads.list;

import android.content.Context;

public interface MediationAdapterFactory {

    AdPresenter createInterstitial(Context context, AdListener listener, String id);

    char getKey();

    void initialize(Context context);

    Rewarded createRewarded(Context context, RewardedCallback callback, String id);

    AdSource createNative(Context context, NativeCallback callback, String id);
}
