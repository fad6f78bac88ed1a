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

        ViewPager2 vp = root.findViewById(R.id.pager);
        vp.setAdapter(new DoorPagerAdapter());

        Context ctx = vp.getContext();
        // The stored key is looked up in keys. A key not in the array gives -1, which is clamped
        // to page 0.
        String key = AppPrefs.getString(ctx, "drt", DoorPagerAdapter.keys[0]);
        vp.setCurrentItem(Math.max(0, Arrays.asList(DoorPagerAdapter.keys).indexOf(key)), false);
        Keypad indic = root.findViewById(R.id.indicator);
        // Touch is off and one row is used, so the indicator only follows the pager.
        indic.setTouchEnabled(false);
        indic.setViewPager(vp);
        indic.setRows(1);

        View v = root.findViewById(R.id.button);
        // Both buttons act on the current pager state when they are clicked.
        v.setOnClickListener(new MultiClickListener(this, 1, vp));
        root.findViewById(R.id.button2).setOnClickListener(new com.anythink.basead.ui.IndexedClickListener(13, this));

        return root;
    }
}
