/*
 * Keeps one interstitial for the app's AdPresenter interface in one untyped field. The field holds
 * an AdMob InterstitialAd when type is 0 and an ATInterstitial for any other type, and each method
 * casts it by type.
 */
package lanroro.admob;

import android.app.Activity;

import com.anythink.interstitial.api.ATInterstitial;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import ads.list.AdPresenter;

public final class InterstitialAdHolder extends AdPresenter {
    public Object ad;
    public final int type;

    public InterstitialAdHolder(int type) {
        this.type = type;
    }

    /**
     * Detaches the ad's callback and drops the reference, then sets state to -1 even if nothing
     * was held.
     */
    @Override
    public final void destroy() {
        switch (this.type) {
            case 0: {
                InterstitialAd interstitialAd = (InterstitialAd) this.ad;
                if (interstitialAd != null) {
                    interstitialAd.setFullScreenContentCallback(null);
                    this.ad = null;
                }
                this.state = -1;
                return;
            }
            default: {
                ATInterstitial interstitial = (ATInterstitial) this.ad;
                if (interstitial != null) {
                    interstitial.setAdListener(null);
                    this.ad = null;
                }
                this.state = -1;
                return;
            }
        }
    }

    /**
     * For type 0 a non-null ad counts as loaded; for other types the ad must also report
     * isAdReady.
     */
    @Override
    public final boolean isLoaded() {
        switch (this.type) {
            case 0:
                return this.ad != null;
            default: {
                ATInterstitial interstitial = (ATInterstitial) this.ad;
                return interstitial != null && interstitial.isAdReady();
            }
        }
    }

    /**
     * Needs a loaded ad: with a null ad field the call throws NullPointerException.
     */
    @Override
    public final void show(Activity activity) {
        switch (this.type) {
            case 0:
                ((InterstitialAd) this.ad).show(activity);
                return;
            default:
                ((ATInterstitial) this.ad).show(activity);
                return;
        }
    }
}
