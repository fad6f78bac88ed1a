package raldezo.ui;

import android.widget.AutoCompleteTextView;

public final class DismissListener implements AutoCompleteTextView.OnDismissListener {
    public final int kind;
    public final Object target;

    public DismissListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * target must match kind: kind 0 expects an AutoCompleteTextView, and any other kind expects a
     * u8.i_2, otherwise the cast fails.
     */
    @Override
    public void onDismiss() {
        switch (kind) {
            case 0:
                ((AutoCompleteTextView) target).clearFocus();
                break;
            default:
                u8.i_2 ph = (u8.i_2) target;
                ph.m = true;
                ph.o = System.currentTimeMillis();
                ph.s(false);
        }
    }
}
