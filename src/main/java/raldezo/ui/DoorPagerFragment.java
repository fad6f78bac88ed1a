/*
 * Builds a screen that pages through the Door configurations of DoorPagerAdapter and opens on the
 * one stored under preference "drt". A page indicator tied to the pager ignores touch and shows
 * the pages in one row, and two buttons are wired to external click listeners. As a Publisher, it
 * preloads a native ad when subscribed and releases the shown ad on flush.
 */
package raldezo.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.internal.measurement.MiscUtils;

import java.util.Arrays;

import ads.list.Publisher;

import prefs.AppPrefs;

import pages.MultiClickListener;

import raldezo.pin.Keypad;

import qt.door.R;

public class DoorPagerFragment extends ScreenFragment implements Publisher {
    @Override
    public void subscribe(androidx.fragment.app.FragmentActivity host) {
        MiscUtils.preloadNativeAd(host);
    }

    @Override
    public void flush() {
        MiscUtils.releaseShownAd();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.drt, container, false);

        ViewPager2 pager = root.findViewById(R.id.pager);
        pager.setAdapter(new DoorPagerAdapter());

        Context context = pager.getContext();
        String key = AppPrefs.getString(context, "drt", DoorPagerAdapter.keys[0]);
        // indexOf returns -1 when the stored key is not in keys, and Math.max turns that into page
        // 0. For example, a stored key equal to keys[5] opens page 5. Passing false jumps to the
        // page without a scroll animation.
        pager.setCurrentItem(Math.max(0, Arrays.asList(DoorPagerAdapter.keys).indexOf(key)), false);
        Keypad indicator = root.findViewById(R.id.indicator);
        indicator.setTouchEnabled(false);
        indicator.setViewPager(pager);
        indicator.setRows(1);

        View button = root.findViewById(R.id.button);
        button.setOnClickListener(new MultiClickListener(this, 1, pager));
        root.findViewById(R.id.button2).setOnClickListener(new com.anythink.basead.ui.IndexedClickListener(13, this));

        return root;
    }
}
