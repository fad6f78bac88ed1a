/*
 * One listener class with two behaviours chosen by kind. Kind 0 ignores attachment and, when the
 * view leaves its window, cancels any pending image request through CommonUtils. Every other kind
 * ignores detachment and reacts only to the first attachment.
 */
package app.ui;

import android.view.View;

import androidx.core.view.ViewCompat;

import app.utils.CommonUtils;

public final class AttachStateListener implements View.OnAttachStateChangeListener {

    public final int kind;

    @Override
    public void onViewAttachedToWindow(View view) {
        switch (kind) {
            case 0:
                return;
            default: {
                // Removing itself first makes this one-shot, so insets are requested once, when
                // the view has a window to dispatch them to.
                view.removeOnAttachStateChangeListener(this);
                ViewCompat.requestApplyInsets(view);
                return;
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        switch (kind) {
            case 0: {
                CommonUtils.cancelImageRequest(view);
                return;
            }
            default: {
            }
        }
    }

    public AttachStateListener(int kind) {
        this.kind = kind;
    }
}
