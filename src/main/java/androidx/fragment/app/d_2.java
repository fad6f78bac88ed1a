package androidx.fragment.app;

import android.app.Activity;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import ads.list.ConsentDismissListener;
import ads.list.NativeCallback;
import lanroro.admob.ConsentCallbackRunner;
import lanroro.admob.NativeAdHolder;

/**
 * The app's own listeners that R8 merged into one class (the package name is an accident of R8);
 * kind picks the behaviour: 9 consent info updated (Admob), 10 Google native ad loaded (Admob).
 */
public final class d_2 implements ConsentInformation.OnConsentInfoUpdateSuccessListener, NativeAd.OnNativeAdLoadedListener {
    public final Object target;
    public final int kind;
    public final Object listener;

    public d_2(Object target, int kind, Object listener) {
        this.target = target;
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired((Activity) target,
                new ConsentCallbackRunner((ConsentDismissListener) listener, 1));
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        NativeAdHolder holder = (NativeAdHolder) target;
        holder.nativeAd = nativeAd;
        holder.markLoaded();
        ((NativeCallback) listener).onNativeLoaded(holder);
    }
}
