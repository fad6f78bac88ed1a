package lanroro.admob;

import app.audio.w0_2;

import a6.m_2;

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
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Keep;

import common.JsonUtils;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.internal.ads.av;
import com.google.android.gms.internal.ads.hh;
import com.google.android.gms.internal.ads.ij;
import com.google.android.gms.internal.ads.la0;
import com.google.android.gms.internal.ads.lh;
import com.google.android.gms.internal.ads.mi;
import com.google.android.gms.internal.ads.nn;
import com.google.android.gms.internal.ads.sk;
import com.google.android.gms.internal.ads.va0;
import com.google.android.gms.internal.ads.vr;
import com.google.android.gms.internal.ads.xa0;

import consent.ListBase2;

import h7.k0_2;
import h7.p0_2;
import h7.x_2;

import j4.k_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;

import p5.f_2;
import p5.o_2;
import p5.p_2;
import p5.t_2;

import pinui.TaskDispatcher;

import qt.door.R;

import ui.AnimationUtils;

import w5.f2_2;
import w5.g2_2;
import w5.h0_2;
import w5.h2_2;
import w5.s_2;
import w5.w2_2;

/**
 * Adapter for the Google Mobile Ads SDK: builds the ad request, resolves ad unit ids, creates
 * interstitial, native and rewarded holders, starts the SDK and drives the consent form.
 */
@Keep
class Admob implements MediationAdapterFactory, ConsentManager {
    public Admob() {}

    /**
     * Every load call gets a fresh request, so no request state is shared between ads.
     */
    public static f_2 adRequest() {
        return new f_2(new p5.e_2(5));
    }

    /**
     * Builds "<prefix>/<unit>", where prefix is the app id text before the first '~'. For app id
     * "abc~123" the result starts with "abc/". If the app id has no '~', indexOf gives -1 and
     * substring throws StringIndexOutOfBoundsException.
     */
    public static String adUnitId(Context context, int i, String str) {
        String string = context.getString(R.string.app_id);
        StringBuilder sb = new StringBuilder();
        sb.append(string.substring(0, string.indexOf('~')));
        sb.append('/');
        String string2 = context.getString(i);
        // An override found for the short key (such as "ia", "na" or "ra") replaces the id from
        // the resource; null keeps the resource value.
        str = AnimationUtils.findOverride(str);
        if (str != null) {
            string2 = str;
        }
        // Map each character through the substitution table; others stay unchanged.
        char[] cArr = new char[string2.length()];
        for (int i2 = 0; i2 < string2.length(); i2++) {
            char charAt2 = string2.charAt(i2);
            int indexOf = "igyj0zq5wt4kf6blmsr9dhepovcu13n27ax8}BZSXNGTJL{PIHV@MD]Y_F[RUOC-A.QW:,KE\"".indexOf(charAt2);
            if (indexOf != -1) {
                charAt2 = "m87tlr9xpuy6njegai14o3b0qvw5khcsd2fzPNRSLHI:{@UDVO\"T.WJ}X_ABKF[C,EG]QYZ-M".charAt(indexOf);
            }
            cArr[i2] = charAt2;
        }
        sb.append(new String(cArr));
        return sb.toString();
    }

    @Override
    public boolean canShowPersonalizedAds(Context context) {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        if (defaultSharedPreferences.getInt("IABTCF_gdprApplies", 0) != 1) {
            return true;
        }
        // Vendor 755 needs consent, plus consent for purposes 1, 3 and 4.
        if (!ListBase2.isBitSet(755, defaultSharedPreferences.getString("IABTCF_VendorConsents", null))) {
            return false;
        }
        String purposeConsents = defaultSharedPreferences.getString("IABTCF_PurposeConsents", null);
        // With no purpose consent string, every purpose counts as refused.
        if (TextUtils.isEmpty(purposeConsents)) {
            return false;
        }
        for (Integer num : Arrays.asList(new Integer[]{Integer.valueOf(1), Integer.valueOf(3), Integer.valueOf(4)})) {
            if (!ListBase2.isBitSet(num.intValue(), purposeConsents)) {
                return false;
            }
        }
        // Purposes 2, 7, 9 and 10 may rest on consent or on legitimate interest.
        boolean vendorLegitimateInterest = ListBase2.isBitSet(755, defaultSharedPreferences.getString("IABTCF_VendorLegitimateInterests", null));
        String purposeLegitimateInterests = defaultSharedPreferences.getString("IABTCF_PurposeLegitimateInterests", null);
        for (Integer num2 : Arrays.asList(new Integer[]{Integer.valueOf(2), Integer.valueOf(7), Integer.valueOf(9), Integer.valueOf(10)})) {
            if (!(vendorLegitimateInterest && ListBase2.isBitSet(num2.intValue(), purposeLegitimateInterests))) {
                if (!ListBase2.isBitSet(num2.intValue(), purposeConsents)) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public AdPresenter createInterstitial(Context context, AdListener adListener, String str) {
        InterstitialAdHolder interstitialAdHolder = new InterstitialAdHolder(0);
        // The holder is returned at once, before loading ends; the load callback fills it and
        // notifies the listener.
        b6.a_2.a(context, adUnitId(context, R.string.gi, "ia"), adRequest(), new va0(interstitialAdHolder, adListener));
        return interstitialAdHolder;
    }

    @Override
    public AdSource createNative(Context context, NativeCallback nativeCallback, String str) {
        NativeAdHolder nativeAdHolder = new NativeAdHolder();
        // The third argument of createNative is not used; the unit id comes from R.string.gn or
        // the "na" override.
        p5.c_2 loaderBuilder = new p5.c_2(context, adUnitId(context, R.string.gn, "na"));
        h0_2 builderDelegate = loaderBuilder.b;
        androidx.fragment.app.d_2 loadedListener = new androidx.fragment.app.d_2(nativeAdHolder, 10, nativeCallback);
        // Each RemoteException is logged and setup continues, so a failed listener or options call
        // still lets the load start.
        try {
            builderDelegate.U0(new sk(1, loadedListener));
        } catch (RemoteException e) {
            m_2.j("Failed to add google native ad listener", e);
        }
        loaderBuilder.b(new com.google.ads.mediation.e_2(nativeAdHolder, nativeCallback));
        a2.o_2 optionsBuilder = new a2.o_2();
        optionsBuilder.a = true;
        t_2 options = new t_2(optionsBuilder);
        try {
            builderDelegate.Y2(new ij(4, false, -1, false, 1, new w2_2(options), false, 0, 0, false, 1 - 1));
        } catch (RemoteException e2) {
            m_2.j("Failed to specify native ad options", e2);
        }
        // The load starts only after the listener and options are registered, so no result arrives
        // without a handler.
        loaderBuilder.a().a(adRequest());
        return nativeAdHolder;
    }

    @Override
    public Rewarded createRewarded(Context context, RewardedCallback rewardedCallback, String str) {
        RewardedAdHolder rewardedAdHolder = new RewardedAdHolder(0);
        // The application context is passed so the load does not hold a reference to an Activity.
        vr.a(context.getApplicationContext(), adUnitId(context, R.string.gr, "ra"), adRequest(), new xa0(rewardedAdHolder, rewardedCallback));
        return rewardedAdHolder;
    }

    @Override
    public char getKey() {
        // Single-character key that identifies this adapter.
        return 'G';
    }

    @Override
    @SuppressLint({"MissingPermission"})
    public void initialize(final Context context) {
        // Runs on a new thread so initialization work stays off the caller's thread.
        new Thread(new Runnable() {
            public void run() {
                h2_2 manager = h2_2.c();
                // Skipped when initialization has already started or finished.
                setup:
                {
                    synchronized (manager.a) {
                        if (manager.c || manager.d) {
                            break setup;
                        }
                        manager.c = true;
                    }
                    if (context == null) {
                        throw new IllegalArgumentException("Context cannot be null.");
                    }
                    synchronized (manager.e) {
                        try {
                            manager.b(context);
                            manager.f.Z2(new la0(1, manager));
                            manager.f.c0(new nn());
                            manager.g.getClass();
                            manager.g.getClass();
                        } catch (RemoteException e) {
                            m_2.j("MobileAdsSettingManager initialization failed", e);
                        }
                        lh.a(context);
                        boolean bgInitEnabled = ((Boolean) mi.a.s()).booleanValue();
                        hh flag = lh.rb;
                        // The server flag must also be on; without it, initialization runs on this
                        // worker thread.
                        if (bgInitEnabled && ((Boolean) s_2.d.c.a(flag)).booleanValue()) {
                            m_2.d("Initializing on bg thread");
                            a6.c_2.a.execute(new g2_2(manager, 0));
                        } else if (((Boolean) mi.b.s()).booleanValue() && ((Boolean) s_2.d.c.a(flag)).booleanValue()) {
                            a6.c_2.b.execute(new g2_2(manager, 1));
                        } else {
                            m_2.d("Initializing on calling thread");
                            manager.a();
                        }
                        p5.a_2 format = p5.a_2.BANNER;
                        new f2_2(context);
                        new f2_2(context);
                        new f2_2(context);
                    }
                }
                // Runs on every call, even when initialization was skipped.
                MobileAds.a();
                // In debug builds these hashed device ids are registered as test devices. The list
                // is copied into a new list before it is handed to the SDK.
                if (JsonUtils.debug) {
                    List arrayList = new ArrayList();
                    o_2 defaultState = o_2.DEFAULT;
                    List asList = Arrays.asList(new String[]{"1E3270BFFDCF53C846667CB78A3EEF0C", "E3090A4669AE456CDE63B22A8653B677", "24CB15BCB91E0A8CA3652D0AAAB82667", "69EA7EABE2990B885B1338198729890C", "835FE14DEABE028BCF188963481F8FD7"});
                    arrayList.clear();
                    if (asList != null) {
                        arrayList.addAll(asList);
                    }
                    MobileAds.b(new p_2(arrayList, defaultState));
                }
            }
        }).start();
    }

    @Override
    public void loadAndShowConsentDialog(Activity activity, ConsentDismissListener consentDismissListener) {
        r3.d_2 parameters = new r3.d_2();
        p0_2 consentInfo = (p0_2) ((k0_2) h7.b_2.a(activity).y).f_5();
        androidx.fragment.app.d_2 onUpdated = new androidx.fragment.app.d_2(activity, 9, consentDismissListener);
        TaskDispatcher onFailed = new TaskDispatcher(7);
        // The update-requested flag is set under its lock before the request is queued, so later
        // calls see that an update was made.
        synchronized (consentInfo.d) {
            consentInfo.f = true;
        }
        consentInfo.h = parameters;
        h7.b_2 component = consentInfo.b;
        component.getClass();
        ((Executor) component.u).execute(new av(component, activity, parameters, onUpdated, onFailed));
    }

    @Override
    public void showConsentDialog(final Activity activity, ConsentDismissListener consentDismissListener) {
        final ConsentCallbackRunner consentCallbackRunner = new ConsentCallbackRunner(consentDismissListener, 0);
        final h7.j_2 formManager = (h7.j_2) ((k0_2) h7.b_2.a(activity).w).f_5();
        formManager.getClass();
        // x_2.a() is called before any consent state is read.
        x_2.a();
        final p0_2 consentInfo = (p0_2) ((k0_2) h7.b_2.a(activity).y).f_5();
        if (consentInfo == null) {
            x_2.a.post(new h7.i_2(consentCallbackRunner, 0));
            return;
        }
        // Consent is needed but no form is loaded: the caller is released at once, and a new
        // update request is queued only when an update was made before and no retry is in
        // progress.
        if (consentInfo.c.c.get() == null && consentInfo.a() != y8.c_2.NOT_REQUIRED) {
            x_2.a.post(new h7.i_2(consentCallbackRunner, 1));
            if (consentInfo.c()) {
                boolean retryInProgress;
                synchronized (consentInfo.e) {
                    retryInProgress = consentInfo.g;
                }
                if (!retryInProgress) {
                    consentInfo.b(true);
                    h7.b_2 component = consentInfo.b;
                    r3.d_2 parameters = consentInfo.h;
                    component.getClass();
                    av request = new av(component, activity, parameters, new w0_2(24, consentInfo), new k_2(20, consentInfo));
                    ((Executor) component.u).execute(request);
                    return;
                }
            }
            Log.w("UserMessagingPlatform", "Retry request is not executed. consentInfoUpdateHasBeenCalled=" + consentInfo.c() + ", retryRequestIsInProgress=" + consentInfo.d());
        } else if (consentInfo.a() == y8.c_2.NOT_REQUIRED) {
            x_2.a.post(new h7.i_2(consentCallbackRunner, 2));
        } else {
            h7.h form = (h7.h) formManager.d.get();
            if (form == null) {
                x_2.a.post(new h7.i_2(consentCallbackRunner, 3));
            } else {
                form.a(activity, consentCallbackRunner);
                // After the form is shown, the form manager runs a follow-up task on its executor.
                formManager.b.execute(new a1.e_2(11, formManager));
            }
        }
    }
}
