package ads.list;

import android.content.Context;

import java.lang.reflect.Constructor;
import java.util.ArrayList;

import qt.door.R;
import services.AppServices;

/**
 * The ad networks, created by name and found by the first character of an ad unit id ('G' AdMob,
 * 'T' TopOn), and the native ad the screens share.
 */
public final class AdapterRegistry implements NativeCallback {
    public static final String[] ADAPTERS = {"lanroro.admob.Admob", "lanroro.topon.Topon"};

    public final ArrayList<MediationAdapterFactory> adapters = new ArrayList<>();
    public AdSource nativeAd;
    public boolean loading;

    public AdapterRegistry(Context context) {
        for (String name : ADAPTERS) {
            try {
                Constructor<?> constructor = Class.forName(name).getDeclaredConstructor();
                constructor.setAccessible(true);
                MediationAdapterFactory factory = (MediationAdapterFactory) constructor.newInstance();
                factory.initialize(context);
                adapters.add(factory);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(name, e);
            }
        }
    }

    public static AdapterRegistry get(Context context) {
        AppServices services = AppServices.instance;
        if (services.adRegistry == null) services.adRegistry = new AdapterRegistry(context.getApplicationContext());
        return (AdapterRegistry) services.adRegistry;
    }

    public MediationAdapterFactory findAdapter(char key) {
        for (MediationAdapterFactory factory : adapters) {
            if (factory.getKey() == key) return factory;
        }
        return null;
    }

    /**
     * The shared native ad, or null while none has loaded; an expired one is dropped and a new
     * one asked for.
     */
    public AdSource getNativeAd(Context context) {
        if (nativeAd != null && nativeAd.isExpired()) releaseNativeAd();
        if (nativeAd == null && !loading) {
            String id = context.getString(R.string.ic);
            MediationAdapterFactory factory = findAdapter(id.charAt(0));
            if (factory != null) {
                loading = true;
                factory.createNative(context, this, id);
            }
        }
        return nativeAd;
    }

    @Override
    public void onNativeLoaded(AdSource ad) {
        loading = false;
        nativeAd = ad;
    }

    public void releaseNativeAd() {
        nativeAd.destroy();
        nativeAd = null;
    }

    public Rewarded createRewarded(Context context, RewardedCallback callback) {
        String id = context.getString(R.string.ic);
        MediationAdapterFactory factory = findAdapter(id.charAt(0));
        return factory == null ? null : factory.createRewarded(context, callback, id);
    }
}
