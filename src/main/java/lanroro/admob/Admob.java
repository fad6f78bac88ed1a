/*
 * Provides the AdMob side of the app's ad mediation. It builds ad unit ids, starts interstitial,
 * native and rewarded loads, and makes GDPR consent checks from IAB TCF values in shared
 * preferences and the User Messaging Platform. Each create method returns its holder at once,
 * before loading finishes, and hands that same holder to the load callbacks so results land in it
 * later. initialize starts the SDK on a new thread without waiting, so a load requested right
 * after may begin before initialization ends.
 */
package lanroro.admob;

import ads.list.AdListener;
import ads.list.AdPresenter;
import ads.list.AdSource;
import ads.list.ConsentDismissListener;
import ads.list.ConsentManager;
import ads.list.MediationAdapterFactory;
import ads.list.NativeCallback;
import ads.list.Rewarded;
import ads.list.RewardedCallback;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.annotation.Keep;

import common.AppState;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.internal.ads.InterstitialHolderLoadCallback;
import com.google.android.gms.internal.ads.RewardedHolderLoadCallback;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import consent.ConsentBits;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pinui.TaskDispatcher;

import qt.door.R;

import ui.AdViews;

@Keep
class Admob implements MediationAdapterFactory, ConsentManager {
    public Admob() {}

    /**
     * A fresh request with no targeting or extras is built for every load, so separate loads share
     * no request object.
     */
    public static AdRequest adRequest() {
        return new AdRequest.Builder().build();
    }

    /**
     * Builds a full ad unit id from three parts: the publisher prefix of the app id, a slash, and
     * the unit string after substitution. unitRes gives the default unit and key names a possible
     * override.
     */
    public static String adUnitId(Context context, int unitRes, String key) {
        String appId = context.getString(R.string.app_id);
        StringBuilder sb = new StringBuilder();
        // Keeps only the text before the first '~'. An app id without '~' makes indexOf return -1,
        // and substring then throws StringIndexOutOfBoundsException.
        sb.append(appId.substring(0, appId.indexOf('~')));
        sb.append('/');
        String unit = context.getString(unitRes);
        // When AdViews returns a non-null override for the key, it replaces the unit from
        // resources, and the override still goes through the substitution below.
        key = AdViews.findOverride(key);
        if (key != null) {
            unit = key;
        }
        // Map each character through the substitution table; others stay unchanged.
        char[] chars = new char[unit.length()];
        for (int i = 0; i < unit.length(); i++) {
            char c = unit.charAt(i);
            int index = "igyj0zq5wt4kf6blmsr9dhepovcu13n27ax8}BZSXNGTJL{PIHV@MD]Y_F[RUOC-A.QW:,KE\"".indexOf(c);
            if (index != -1) {
                c = "m87tlr9xpuy6njegai14o3b0qvw5khcsd2fzPNRSLHI:{@UDVO\"T.WJ}X_ABKF[C,EG]QYZ-M".charAt(index);
            }
            chars[i] = c;
        }
        sb.append(new String(chars));
        return sb.toString();
    }

    /**
     * Decides from the IAB TCF values that a consent platform stores in default shared
     * preferences. A missing gdprApplies reads as 0, so unless GDPR is marked as applying, the
     * answer is true with no further checks.
     */
    @Override
    public boolean canShowPersonalizedAds(Context context) {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        if (defaultSharedPreferences.getInt("IABTCF_gdprApplies", 0) != 1) {
            return true;
        }
        // Vendor 755 needs consent, plus consent for purposes 1, 3 and 4.
        if (!ConsentBits.isBitSet(755, defaultSharedPreferences.getString("IABTCF_VendorConsents", null))) {
            return false;
        }
        // A missing or empty purpose-consent string fails at once, since the required purposes 1,
        // 3 and 4 can only pass through it.
        String purposeConsents = defaultSharedPreferences.getString("IABTCF_PurposeConsents", null);
        if (TextUtils.isEmpty(purposeConsents)) {
            return false;
        }
        for (Integer purpose : Arrays.asList(new Integer[]{Integer.valueOf(1), Integer.valueOf(3), Integer.valueOf(4)})) {
            if (!ConsentBits.isBitSet(purpose.intValue(), purposeConsents)) {
                return false;
            }
        }
        // Purposes 2, 7, 9 and 10 may rest on consent or on legitimate interest.
        boolean vendorLegitimateInterest = ConsentBits.isBitSet(755, defaultSharedPreferences.getString("IABTCF_VendorLegitimateInterests", null));
        String purposeLegitimateInterests = defaultSharedPreferences.getString("IABTCF_PurposeLegitimateInterests", null);
        // A purpose passes on legitimate interest only when the vendor's own legitimate-interest
        // bit is also set; otherwise its consent bit must be set. For example, with the vendor bit
        // set and purpose 7's interest bit clear, purpose 7 still passes if its consent bit is
        // set, and returns false if that bit is clear too.
        for (Integer purpose : Arrays.asList(new Integer[]{Integer.valueOf(2), Integer.valueOf(7), Integer.valueOf(9), Integer.valueOf(10)})) {
            if (!(vendorLegitimateInterest && ConsentBits.isBitSet(purpose.intValue(), purposeLegitimateInterests))) {
                if (!ConsentBits.isBitSet(purpose.intValue(), purposeConsents)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Returns a type 0 holder before loading finishes. The load callback gets the same holder and
     * the listener, and isLoaded stays false until the holder's ad field is filled.
     */
    @Override
    public AdPresenter createInterstitial(Context context, AdListener adListener, String id) {
        InterstitialAdHolder interstitialAdHolder = new InterstitialAdHolder(0);
        InterstitialAd.load(context, adUnitId(context, R.string.gi, "ia"), adRequest(), new InterstitialHolderLoadCallback(interstitialAdHolder, adListener));
        return interstitialAdHolder;
    }

    @Override
    public AdSource createNative(Context context, NativeCallback nativeCallback, String id) {
        NativeAdHolder nativeAdHolder = new NativeAdHolder();
        AdLoader.Builder loaderBuilder = new AdLoader.Builder(context, adUnitId(context, R.string.gn, "na"));
        // The same holder goes to both the native-ad listener and the ad listener, so loaded ads
        // and events reach the one object this method returns.
        androidx.fragment.app.MultiListener loadedListener = new androidx.fragment.app.MultiListener(nativeAdHolder, 10, nativeCallback);
        loaderBuilder.forNativeAd(loadedListener);
        loaderBuilder.withAdListener(new com.google.ads.mediation.NativeImpressionListener(nativeAdHolder, nativeCallback));
        VideoOptions.Builder optionsBuilder = new VideoOptions.Builder();
        optionsBuilder.setStartMuted(true);
        VideoOptions options = optionsBuilder.build();
        loaderBuilder.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(options)
                .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT).build());
        loaderBuilder.build().loadAd(adRequest());
        return nativeAdHolder;
    }

    @Override
    public Rewarded createRewarded(Context context, RewardedCallback rewardedCallback, String id) {
        // Loads with the application context rather than the passed one, so the load is not tied
        // to a short-lived context such as an activity.
        RewardedAdHolder rewardedAdHolder = new RewardedAdHolder(0);
        RewardedAd.load(context.getApplicationContext(), adUnitId(context, R.string.gr, "ra"), adRequest(), new RewardedHolderLoadCallback(rewardedAdHolder, rewardedCallback));
        return rewardedAdHolder;
    }

    @Override
    public char getKey() {
        return 'G';
    }

    /**
     * Runs on a new thread and returns at once. A null context throws on that worker thread and
     * ends it; the exception does not reach the caller.
     */
    @Override
    @SuppressLint({"MissingPermission"})
    public void initialize(final Context context) {
        new Thread(new Runnable() {
            public void run() {
                if (context == null) {
                    throw new IllegalArgumentException("Context cannot be null.");
                }
                MobileAds.initialize(context);
                // Only debug builds register the listed device hashes as test devices; otherwise
                // no request configuration is set here.
                if (AppState.debug) {
                    List testDevices = new ArrayList();
                    List deviceHashes = Arrays.asList(new String[]{"1E3270BFFDCF53C846667CB78A3EEF0C", "E3090A4669AE456CDE63B22A8653B677", "24CB15BCB91E0A8CA3652D0AAAB82667", "69EA7EABE2990B885B1338198729890C", "835FE14DEABE028BCF188963481F8FD7"});
                    testDevices.clear();
                    if (deviceHashes != null) {
                        testDevices.addAll(deviceHashes);
                    }
                    MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(testDevices).build());
                }
            }
        }).start();
    }

    /**
     * Requests a consent information update for the activity. Success goes to a listener holding
     * the activity and the dismiss listener, and failure goes to a separate dispatcher; nothing
     * here shows a form directly.
     */
    @Override
    public void loadAndShowConsentDialog(Activity activity, ConsentDismissListener consentDismissListener) {
        ConsentRequestParameters parameters = new ConsentRequestParameters.Builder().build();
        ConsentInformation consentInfo = UserMessagingPlatform.getConsentInformation(activity);
        androidx.fragment.app.MultiListener onUpdated = new androidx.fragment.app.MultiListener(activity, 9, consentDismissListener);
        TaskDispatcher onFailed = new TaskDispatcher(7);
        consentInfo.requestConsentInfoUpdate(activity, parameters, onUpdated, onFailed);
    }

    @Override
    public void showConsentDialog(final Activity activity, ConsentDismissListener consentDismissListener) {
        final ConsentCallbackRunner consentCallbackRunner = new ConsentCallbackRunner(consentDismissListener, 0);
        // Every outcome of the privacy options form, shown or not, ends in onDismissed.
        UserMessagingPlatform.showPrivacyOptionsForm(activity, consentCallbackRunner);
    }
}
