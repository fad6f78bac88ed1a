/*
 * Opens one of three editor dialogs for whichever option button is checked in the toggle group.
 * Type 0 opens the color slider, type 1 the text input, and any other type the font picker, each
 * through OptionsDialogFragment.showFragment.
 */
package raldezo.ui;

import android.view.View;

import com.google.android.material.button.MaterialButtonToggleGroup;

public final class OptionClickListener implements View.OnClickListener {
    public final int type;
    public final ClockEditorFragment.OptionsDialogFragment fragment;
    public final MaterialButtonToggleGroup group;

    public OptionClickListener(ClockEditorFragment.OptionsDialogFragment fragment, MaterialButtonToggleGroup group, int type) {
        this.type = type;
        this.fragment = fragment;
        this.group = group;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0:
                // The checked id is read at click time, so the dialog always targets the current
                // selection. The id is View.NO_ID when no button is checked.
                fragment.showFragment(group.getCheckedButtonId(), ClockEditorFragment.ColorSliderDialogFragment.class);
                break;
            case 1:
                fragment.showFragment(group.getCheckedButtonId(), ClockEditorFragment.TextInputDialogFragment.class);
                break;
            default:
                fragment.showFragment(group.getCheckedButtonId(), ClockEditorFragment.FontPickerDialogFragment.class);
        }
    }
}
