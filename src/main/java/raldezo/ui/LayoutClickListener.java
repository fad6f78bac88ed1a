package raldezo.ui;

import android.view.View;
import android.view.ViewTreeObserver;

public final class LayoutClickListener
        implements ViewTreeObserver.OnGlobalLayoutListener {

    public final ClockEditorFragment owner;
    public final View anchor;

    public LayoutClickListener(ClockEditorFragment owner, View anchor) {
        this.owner = owner;
        this.anchor = anchor;
    }

    @Override
    public final void onGlobalLayout() {
        if (!owner.layoutListened) {
            owner.layoutListened = true;
            if (owner.isResumed()) {
                owner.onClick(anchor);
            }
            anchor.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}
