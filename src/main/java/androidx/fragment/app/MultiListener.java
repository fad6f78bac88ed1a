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
 * Listeners; each kind is one of its interfaces, target is what it acts on and client whom it
 * tells: 9 consent info updated (Admob), 10 Google native ad loaded (Admob), 11 the colour of a
 * clock label (target the TextView, client the ClockEditorFragment), which ColorPicker applies.
 */
public final class MultiListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener, NativeAd.OnNativeAdLoadedListener,
        ColorChangeListener {
    public final Object target;
    public final Object client;

    public MultiListener(Object target, int kind, Object client) {
        this.target = target;
        this.client = client;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired((Activity) target,
                new ConsentCallbackRunner((ConsentDismissListener) client, 1));
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        NativeAdHolder holder = (NativeAdHolder) target;
        holder.nativeAd = nativeAd;
        holder.markLoaded();
        ((NativeCallback) client).onNativeLoaded(holder);
    }
}
