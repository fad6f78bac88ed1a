package app.ui;

import android.view.View;

import java.util.WeakHashMap;

import viewcompat.ViewCompatApi;
import viewcompat.ViewTags;

import app.utils.CommonUtils;

/**
 * Kind 0 cancels a pending image request when the view detaches; any other kind requests insets
 * once on attach and then unregisters itself.
 */
public final class AttachStateListener implements View.OnAttachStateChangeListener {

    public final int kind;

    @Override
    public void onViewAttachedToWindow(View view) {
        switch (kind) {
            case 0:
                return;
            default: {
                // Removed first so it fires only on the first attach.
                view.removeOnAttachStateChangeListener(this);
                WeakHashMap tags = ViewTags.viewMap;
                ViewCompatApi.requestApplyInsets(view);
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
