package ads;

import android.view.ViewGroup;

import raldezo.finance.AdInfo;

/**
 * The activity that places ads into their rows (AppActivity.bindItem).
 */
public interface AdViewBinder {
    void bindItem(AdInfo item, boolean altAds, ViewGroup adHolder);
}
