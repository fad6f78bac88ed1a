package raldezo.timepassword;

import android.view.View;

import app.bridge.CallbackAdapter;

/**
 * The pattern screen's buttons: kind 1 (add) opens the pattern editor, kind 0 the token help.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final TimePasswordFragment fragment;
    public final int kind;

    public ButtonClickListener(TimePasswordFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 1) {
            new CallbackAdapter(6, fragment).addFragment(false, new PatternEditorFragment());
        } else {
            new DateFormatHelpDialog().show(fragment.getChildFragmentManager(), null);
        }
    }
}
