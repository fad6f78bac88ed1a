package app.lockscreen;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.ActionClickListener;

/**
 * Handles the unlock animation. It blocks touches while the animation runs, and either hides the
 * lock screen at the end or restores it on cancel.
 */
public final class AnimatorEndListener implements Animator.AnimatorListener {
    public final LockManager manager;

    public AnimatorEndListener(LockManager lockManager) {
        this.manager = lockManager;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
        // The listener is removed first, so the cancel-triggered onAnimationEnd does not hide the
        // lock screen.
        animator.removeListener(this);
        LockManager lockManager = this.manager;
        ConstraintLayout constraintLayout = (ConstraintLayout) lockManager.lockScreen.getRootView();
        // Removes the last child, which is the blocker view added in onAnimationStart.
        constraintLayout.removeView(constraintLayout.getChildAt(constraintLayout.getChildCount() - 1));
        View rootView = lockManager.lockScreen.getRootView();
        // Restores every property that the unlock animations may have changed.
        rootView.setAlpha(1.0f);
        rootView.setTranslationX(0.0f);
        rootView.setTranslationY(0.0f);
        rootView.setScaleX(1.0f);
        rootView.setScaleY(1.0f);
        rootView.setRotation(0.0f);
        rootView.setRotationY(0.0f);
        lockManager.lockScreen.onCancelUnlock();
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        // Fires after a cancel only if the listener is still attached.
        this.manager.hide(false);
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        // Adds a full-size clickable view on top of the layout so that input does not reach the
        // lock screen during the animation.
        ConstraintLayout constraintLayout = (ConstraintLayout) this.manager.lockScreen.getRootView();
        View view = new View(constraintLayout.getContext());
        view.setOnClickListener(new ActionClickListener(3));
        constraintLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
