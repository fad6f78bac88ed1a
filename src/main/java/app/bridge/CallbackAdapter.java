package app.bridge;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.anythink.nativead.api.ATNativeNetworkListener;

import java.io.Serializable;

import ads.list.NativeCallback;
import lanroro.topon.NativeAdListener;
import lanroro.topon.ToponNativeAd;
import app.audio.ComponentReceiver;
import util.ReceiverUtils;

import qt.door.R;

/**
 * Helpers and callbacks; kind picks the behaviour and primary is the object it acts on. Kind 6 (and
 * the FragmentManager constructor) opens pages in the activity's R.id.fragments container. Kind 13
 * keeps a gallery screen (primary) told of new intruder photos through its receiver (secondary)
 * until the screen unregisters it. Kind 0 is TopOn's load listener: secondary is the native ad the
 * request fills.
 */
public final class CallbackAdapter implements ATNativeNetworkListener {
    public Object primary;
    public Object secondary;

    public CallbackAdapter(int kind, Object primary) {
        this.primary = primary;
        if (kind == 13) {
            secondary = new ComponentReceiver(13, primary);
            ReceiverUtils.register(((Fragment) primary).requireContext(), (ComponentReceiver) secondary, "raldezo.intent.action.IMDLP");
        }
    }

    public CallbackAdapter(FragmentManager fragmentManager) {
        this(6, fragmentManager);
    }

    /** Adds alternating keys and values to the fragment's arguments, keeping those it has. */
    public static void setFragmentArguments(Fragment fragment, Object... keyValues) {
        Bundle args = fragment.getArguments();
        if (args == null) {
            args = new Bundle();
            fragment.setArguments(args);
        }
        for (int i = 0; i < keyValues.length; i += 2) {
            args.putSerializable((String) keyValues[i], (Serializable) keyValues[i + 1]);
        }
    }

    private FragmentManager fragmentManager() {
        return primary instanceof FragmentManager ? (FragmentManager) primary
                : ((Fragment) primary).requireActivity().getSupportFragmentManager();
    }

    /**
     * Shows the fragment as a new page on the back stack, under a tag and back stack name of its
     * class name, with the given arguments.
     */
    public void addFragment(boolean allowStateLoss, Fragment fragment, Object... keyValues) {
        setFragmentArguments(fragment, keyValues);
        String tag = fragment.getClass().getName();
        FragmentTransaction transaction = fragmentManager().beginTransaction()
                .replace(R.id.fragments, fragment, tag).addToBackStack(tag);
        if (allowStateLoss) {
            transaction.commitAllowingStateLoss();
        } else {
            transaction.commit();
        }
    }

    /** Closes all pages, then opens the given fragment as the only one. */
    public void popAllFragments(Fragment fragment) {
        fragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        addFragment(false, fragment);
    }

    /** Kind 0: TopOn's load listener for nativeAd; callback (primary) hears when it has loaded. */
    public CallbackAdapter(ToponNativeAd nativeAd, NativeCallback callback, boolean flag) {
        this(0, callback);
        this.secondary = nativeAd;
    }

    @Override
    public void onNativeAdLoaded() {
        ToponNativeAd nativeAd = (ToponNativeAd) secondary;
        nativeAd.adData = nativeAd.atNative.getNativeAd();
        nativeAd.adData.setNativeEventListener(new NativeAdListener(this));
        nativeAd.markLoaded();
        ((NativeCallback) primary).onNativeLoaded(nativeAd);
    }
}
