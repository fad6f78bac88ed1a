package androidx.fragment.app;

import app.ui.ColorChangeListener;

/**
 * The app's own listeners that R8 merged under this name (the package is an accident of R8); kind
 * picks the behaviour and t, u are what it acts on. Kind 11: the colour of a clock label (t the
 * TextView, u the ClockEditorFragment), which ColorPicker applies.
 */
public final class d_2 implements ColorChangeListener {
    public final Object t;
    public final int kind;
    public final Object u;

    public d_2(Object t, int kind, Object u) {
        this.t = t;
        this.kind = kind;
        this.u = u;
    }
}
