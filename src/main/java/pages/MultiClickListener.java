package pages;

import android.preference.PreferenceManager;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import raldezo.ui.DoorPagerAdapter;

/**
 * Click listeners; kind 1, the only one, is the door chooser's confirm: the door shown in the pager
 * becomes the lock screen's ("drt") and the chooser closes.
 */
public final class MultiClickListener implements View.OnClickListener {
    public final Fragment fragment;
    public final ViewPager2 pager;

    public MultiClickListener(Fragment fragment, int kind, ViewPager2 pager) {
        this.fragment = fragment;
        this.pager = pager;
    }

    @Override
    public void onClick(View view) {
        PreferenceManager.getDefaultSharedPreferences(view.getContext()).edit()
                .putString("drt", DoorPagerAdapter.keys[pager.getCurrentItem()]).apply();
        fragment.getParentFragmentManager().popBackStack();
    }
}
