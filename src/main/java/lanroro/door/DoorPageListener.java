/*
 * Runs a lock screen whose pager rests on page 1. Each scroll slides the clock layer and the PIN
 * layer in opposite directions. Each swipe that settles on another page snaps back to page 1 and
 * toggles which layer counts as showing. onPinSubmitted swings the door to 90 degrees and fades
 * out the PIN layer; a sound plays at the start and LockManager.playAnimation runs at the end.
 * onPinIncorrect reports the mismatch and may start intruder capture. The open flag is the state
 * that the scroll callbacks share.
 */
package lanroro.door;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import common.AppState;

import prefs.AppPrefs;

import org.json.JSONException;

import pinui.PinCallback;
import pinui.PinEntry;
import pinui.PinKeypadController;

import utils.IntruderConfig;

import app.gallery.IntruderCaptureThread;
import app.lockscreen.LockManager;
import app.lockscreen.LockScreenBase;

import raldezo.app.FGActivity;
import raldezo.base.ext.AlphaLayer;
import raldezo.intruder.IntruderUtils;

import qt.door.R;

public final class DoorPageListener extends ViewPager2.OnPageChangeCallback implements Animator.AnimatorListener, PinCallback {

    public final AlphaLayer timeLayer, contentLayer;
    public final LockScreenBase host;
    public final ViewPager2 pager;
    /**
     * True while the clock layer is the one on screen at rest.
     */
    public boolean open = true;

    public DoorPageListener(LockScreenBase host, ViewPager2 pager, AlphaLayer timeGroup, AlphaLayer contentGroup) {
        this.pager = pager;
        timeLayer = timeGroup;
        contentLayer = contentGroup;
        // The keypad controller is attached to the pager's parent with this listener as its
        // callback. The stored PIN comes from preference "mm", with null as the default.
        PinKeypadController keypad = new PinKeypadController((View)pager.getParent(), this);
        String pin = AppPrefs.getString(pager.getContext(), "mm", null);
        keypad.currentPin = new PinEntry(keypad, pin, false);
        this.host = host;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        if (state == ViewPager2.SCROLL_STATE_IDLE) {
            // When a swipe ends on page 0 or 2, jump back to page 1 without animation so the next
            // swipe starts from the middle again. Flip open, because the other layer is now in
            // view.
            if (pager.getCurrentItem() != 1) {
                pager.setCurrentItem(1, false);
                open = !open;
            }
        }
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPx) {
        // Example: open, scrolling from page 1 toward 2, pager width 1000, offset 300px. slide is
        // true, so the clock moves to -300 and the PIN layer to 700.
        boolean slide = open == (position == 1);
        AlphaLayer main = slide? timeLayer: contentLayer;
        AlphaLayer second = slide? contentLayer: timeLayer;
        if (pager.getOrientation() == ViewPager2.ORIENTATION_HORIZONTAL) {
            main.setTranslationX(-positionOffsetPx);
            // At offset 0, a second layer that was already pushed left (negative translation) is
            // parked a full width to the left instead of at +width.
            if (positionOffsetPx == 0 && ((View)second.getParent()).findViewById(second.getReferencedIds()[0]).getTranslationX() < 0) {
                second.setTranslationX(-pager.getWidth());
            } else {
                second.setTranslationX(pager.getWidth() - positionOffsetPx);
            }
        } else {
            // Vertical pagers use the same scheme on Y, with the pager height in place of the
            // width.
            main.setTranslationY(-positionOffsetPx);
            if (positionOffsetPx == 0 && ((View)second.getParent()).findViewById(second.getReferencedIds()[0]).getTranslationY() < 0) {
                second.setTranslationY(-pager.getHeight());
            } else {
                second.setTranslationY(pager.getHeight() - positionOffsetPx);
            }
        }
    }

    public final void onCancel() {
        int reset;
        if (pager.getOrientation() == ViewPager2.ORIENTATION_HORIZONTAL) {
            // If the clock layer's first view sits to the right (positive translation), animate to
            // page 2; otherwise animate to page 0. The idle handler then snaps back to page 1 and
            // toggles open.
            reset = ((View)timeLayer.getParent()).findViewById(timeLayer.getReferencedIds()[0]).getTranslationX() > 0? 2: 0;
        } else {
            reset = ((View)timeLayer.getParent()).findViewById(timeLayer.getReferencedIds()[0]).getTranslationY() > 0? 2: 0;
        }
        pager.setCurrentItem(reset, true);
    }

    @Override
    public final void onPinSubmitted(int step, String pin) {
        // The door's openDegrees property goes from 0 to 90 over 800 ms, with this class listening
        // for the start and end. The PIN layer fades to alpha 0 in parallel, in half that time.
        ObjectAnimator doorAnimator = ObjectAnimator.ofFloat(host.findViewById(R.id.door), "openDegrees", 0, 90);
        doorAnimator.setDuration(800);
        doorAnimator.addListener(this);
        doorAnimator.start();
        ObjectAnimator anim = ObjectAnimator.ofFloat(contentLayer, "alpha", 0);
        anim.setDuration(400);
        anim.start();
    }

    public final void onAnimationStart(Animator animation) {
        // Plays the sound named by string resource sod as the door starts to move.
        host.play(host.getContext().getString(R.string.sod));
    }

    public final void onAnimationEnd(Animator animation) {
        // Once the door has fully opened, hands off to LockManager.playAnimation with 0.
        LockManager.playAnimation(contentLayer.getContext(), 0);
    }

    public final void onAnimationCancel(Animator animation) {}
    public final void onAnimationRepeat(Animator animation) {}

    @Override
    public final void onNewPinStarted() {}

    @Override
    public final void onPinIncorrect() {
        LockManager manager = LockManager.getInstance(pager.getContext());
        Context appContext = manager.appContext;
        LockScreenBase lockScreen = manager.lockScreen;
        // Nothing happens when no lock screen is registered with the manager.
        if (lockScreen != null) {
            lockScreen.onMismatch();
            FGActivity.launch(appContext);
            // The shared error count goes up before the check. With an attempts setting of 3,
            // capture is considered on the 3rd, 6th and 9th wrong PIN, and only when no capture
            // thread already exists.
            int errors = ++manager.errorCount;
            if (errors % AppPrefs.getIntruderAttempts(appContext) == 0
                    && AppState.captureThread == null) {
                String ref = null;
                try { ref = IntruderConfig.getValue(IntruderConfig.readConfig(appContext)); } catch (JSONException ex) {}
                // Capture starts only when the config value is empty or null (a JSONException
                // leaves it null) and intruder capture is enabled.
                if (TextUtils.isEmpty(ref) && IntruderUtils.isIntruderEnabled(appContext)) {
                    AppState.captureThread = new IntruderCaptureThread(appContext);
                    AppState.captureThread.start();
                }
            }
        }
    }
}
