package lockstyle;

import androidx.viewpager2.widget.ViewPager2;

import app.lockscreen.LockScreenBase;

import lockscreen.BlankPagesAdapter;

/**
 * Makes a lock screen's pager pages and the callback that follows their scrolling.
 */
public abstract class PagerStyle {
    public PagerStyle(int style) {
    }

    /** Three pages by default: the pager starts on the middle one. */
    public BlankPagesAdapter createPagesAdapter(LockScreenBase host) {
        return new BlankPagesAdapter(3);
    }

    public abstract ViewPager2.OnPageChangeCallback createPageListener(LockScreenBase host);
}
