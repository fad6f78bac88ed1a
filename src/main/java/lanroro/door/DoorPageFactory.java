/*
 * Builds the lock screen pager setup from a variant number. With variant 0, the base pages adapter
 * is paired with a listener that slides the clock and an inflated PIN pad past each other. With
 * variant 1, the factory makes its own blank pages and pairs them with a listener that swings the
 * door as the pages scroll. Any other value combines the base adapter with that door-swinging
 * listener.
 */
package lanroro.door;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import lockstyle.PagerStyle;

import app.lockscreen.LockScreenBase;
import lockscreen.BlankPagesAdapter;

import raldezo.base.ext.AlphaLayer;
import raldezo.util.Door;

import qt.door.R;

import app.bridge.ArrayBase;

public final class DoorPageFactory extends PagerStyle {

    public DoorPageFactory(int variant) {
        super(0);
        this.variant = variant;
    }

    public final int variant;

    @Override
    public BlankPagesAdapter createPagesAdapter(LockScreenBase host) {
        switch (variant) {
            case 0:
            default:
                return super.createPagesAdapter(host);
            case 1:
                // With a flipped door there are 3 pages, with the door closed on the middle one.
                // Otherwise there are 2 pages, with the door closed on page 0. SlidePageListener
                // computes the progress the same way.
                boolean flipped = ((Door)host.findViewById(R.id.door)).config.flipped;
                return new BlankPagesAdapter(flipped ? 3 : 2);
        }
    }

    @Override
    public final ViewPager2.OnPageChangeCallback createPageListener(LockScreenBase host) {
        switch (variant) {
            case 0:
                ViewPager2 pager = host.findViewById(R.id.pager);
                ViewGroup parent = (ViewGroup)pager.getParent();
                AlphaLayer time = ArrayBase.createLayer(parent, R.id.time, R.id.date, R.id.am);
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                int[] pinIds = new int[] { R.id.text, R.id.indicator, R.id.keypad, R.id.text2 };
                // The PIN layout is inflated into the pager's parent before createLayer runs, so
                // the text, indicator, keypad and text2 views exist when the layer is built.
                inflater.inflate(R.layout.pn, parent, true);
                AlphaLayer pinLayer = ArrayBase.createLayer(parent, pinIds);
                return new DoorPageListener(host, pager, time, pinLayer);
            default:
                return new SlidePageListener(host);
        }
    }
}
