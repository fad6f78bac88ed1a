/*
 * Ties the door to the pager scroll. The scroll offset becomes a progress from 0 to 1, which sets
 * the door angle and fades the clock layer. For a plain door the clock slides left; for a flipped
 * door it shrinks around the pager centre while the time view's constraint biases are updated.
 * Sounds play as the pager enters or leaves the page where progress is 0. When the pager settles
 * on the fully opened page, LockManager.playAnimation runs.
 */
package lanroro.door;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.internal.measurement.MiscUtils;

import prefs.AppPrefs;

import app.bridge.ArrayBase;
import app.lockscreen.LockManager;
import app.lockscreen.LockScreenBase;

import raldezo.base.ext.AlphaLayer;
import raldezo.util.Door;

import qt.door.R;

public final class SlidePageListener extends ViewPager2.OnPageChangeCallback {

    public final LockScreenBase host;
    public final ViewPager2 pager;
    public final Door door;
    public final AlphaLayer timeLayer;
    public boolean wasOpen = true;
    public View timeView;
    public float startX, startY;

    public SlidePageListener(LockScreenBase host) {
        this.host = host;
        pager = host.findViewById(R.id.pager);
        door = host.findViewById(R.id.door);
        timeLayer = ArrayBase.createLayer((ViewGroup)pager.getParent(), R.id.time, R.id.date, R.id.am);
        // The start biases are captured only for a flipped door. timeView stays null otherwise,
        // and it is read only in the flipped branch of onPageScrolled.
        if (door.config.flipped) {
            timeView = ((View)pager.getParent()).findViewById(R.id.time);
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)timeView.getLayoutParams();
            startX = params.horizontalBias;
            startY = params.verticalBias;
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        if (state == ViewPager2.SCROLL_STATE_IDLE) {
            int position = pager.getCurrentItem();
            boolean flipped = door.config.flipped;
            // The fully opened page is any page other than 1 for a flipped door, and page 1 for a
            // plain door.
            if (position != 1 && flipped || position == 1 && !flipped) {
                LockManager.playAnimation(host.getContext(), 0);
            }
        }
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPx) {
        boolean flipped = door.config.flipped;
        // Examples: a plain door at position 0, offset 0.25, gives progress 0.25 and 22.5 degrees.
        // A flipped door at position 0, offset 0.25, gives 0.75 and 67.5 degrees. A flipped door
        // at position 1, offset 0.25, gives 0.25.
        float progress = flipped? position == 1? positionOffset: 1 - positionOffset: position == 0? positionOffset: 1 - positionOffset;
        door.setOpenDegrees(90 * progress);
        // True only when the pager is at rest where progress is 0, that is, with the door at 0
        // degrees.
        boolean isOpen = positionOffsetPx == 0 && (flipped? position == 1: position == 0);
        if (door.config.flipped) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)timeView.getLayoutParams();
            params.horizontalBias = MiscUtils.interpolate(.5f, startX, progress, startX);
            params.verticalBias = MiscUtils.interpolate(.5f, startY, progress, startY);
            timeView.setLayoutParams(params);
            timeLayer.setPivotX(pager.getWidth() * .5f);
            timeLayer.setPivotY(pager.getHeight() * .5f);
            timeLayer.setScaleX(1 - progress);
            timeLayer.setScaleY(1 - progress);
        } else {
            timeLayer.setTranslationX(-pager.getWidth() * progress);
        }
        // The fade is squared, so at progress 0.5 the alpha is 0.25.
        timeLayer.setAlpha((1 - progress) * (1 - progress));
        // Reaching the rest page plays the door sound from preferences, and leaving it plays sod.
        // wasOpen starts true, so the first scroll away plays sod.
        if (isOpen && !wasOpen) {
            host.play(AppPrefs.getDoorSound(host.getContext()));
        } else if (!isOpen && wasOpen) {
            host.play(host.getContext().getString(R.string.sod));
        }
        wasOpen = isOpen;
    }

}
