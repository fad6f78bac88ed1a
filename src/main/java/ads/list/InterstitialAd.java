/*
 * Interstitial ad slot that creates presenters through the mediation factory picked by the ad id's
 * first character. It consumes each presenter once it has been shown. It also counts shows, with
 * the time of the last one, in a ShowStats.
 */
package ads.list;

import android.content.Context;

import counters.ShowStats;
import helpers.AnimationUtils;
import qt.door.R;
import services.AppServices;

public final class InterstitialAd extends FlagSet implements AdListener {

    public final ShowStats stats;

    public InterstitialAd(Context context) {
        super(context);
        ShowStats showStats = new ShowStats(6);
        showStats.payload = null;
        this.stats = showStats;
    }

    @Override
    public final void onAdShown(AdPresenter adPresenter) {
        // The presenter is consumed before the stats change, and lastTime holds wall-clock
        // milliseconds.
        consume(adPresenter);
        long currentTimeMillis = System.currentTimeMillis();
        ShowStats showStats = this.stats;
        showStats.lastTime = currentTimeMillis;
        showStats.count++;
    }

    @Override

    public final CachedAd createAd(String id) {
        AdapterRegistry registry = (AdapterRegistry) AppServices.shared.adRegistry;
        Context context = (Context) host;
        registry.getClass();

        // An empty id throws at charAt(0), and an unregistered first character gives a null
        // factory, so no ad is created.
        MediationAdapterFactory factory = registry.findAdapter(id.charAt(0));

        if (factory != null) {
            AdPresenter presenter = factory.createInterstitial(context, this, id);
            return  presenter;
        }else {
      return null;
         }
    }

    @Override

    public final String getAdapterName() {
     String fallback = ((Context) host).getString(R.string.ic);
     // A non-null override for "ic" takes precedence over the string resource.
     String override = AnimationUtils.getOverride("ic");
     if (override != null) {
         return override;
     }
     return fallback;
    }

}
