package lockstyle;

import androidx.viewpager2.widget.ViewPager2;

import app.lockscreen.LockScreenBase;

import lockscreen.PagerConfig;

/**
 * Makes a lock screen's pager pages and the callback that follows their scrolling.
 */
public abstract class FileIo {
    public FileIo(int style) {
    }

    /** Three pages by default: the pager starts on the middle one. */
    public PagerConfig createPagerConfig(LockScreenBase host) {
        return new PagerConfig(3);
    }

    public abstract ViewPager2.OnPageChangeCallback createPageListener(LockScreenBase host);
}
