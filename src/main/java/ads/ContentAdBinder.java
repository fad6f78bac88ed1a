package ads;

import android.view.ViewGroup;

import wrapper.AdWrapper;

/**
 * Puts a content ad into a row; its styles differ from the app ads' only in number.
 */
public final class ContentAdBinder {
    public static void bind(AdWrapper ad, ViewGroup holder, int style) {
        AdBinder.bind(ad, holder, style);
    }
}
