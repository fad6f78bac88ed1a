package androidx.fragment.app;

import android.app.Activity;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import ads.list.ConsentDismissListener;
import ads.list.NativeCallback;
import app.ui.ColorChangeListener;
import lanroro.admob.ConsentCallbackRunner;
import lanroro.admob.NativeAdHolder;

/**
 * Listeners; each kind is one of its interfaces, and t, u are what it acts on: 9 consent info
 * updated (Admob), 10 Google native ad loaded (Admob), 11 the colour of a clock label (t the
 * TextView, u the ClockEditorFragment), which ColorPicker applies.
 */
public final class d_2 implements ConsentInformation.OnConsentInfoUpdateSuccessListener, NativeAd.OnNativeAdLoadedListener,
        ColorChangeListener {
    public final Object t;
    public final Object u;

    public d_2(Object t, int kind, Object u) {
        this.t = t;
        this.u = u;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired((Activity) t,
                new ConsentCallbackRunner((ConsentDismissListener) u, 1));
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        NativeAdHolder holder = (NativeAdHolder) t;
        holder.nativeAd = nativeAd;
        holder.markLoaded();
        ((NativeCallback) u).onNativeLoaded(holder);
    }
}
