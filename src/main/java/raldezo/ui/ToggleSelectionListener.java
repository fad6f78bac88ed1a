/*
 * Listens to a toggle group for two dialogs, chosen by kind. Kind 0 loads the checked label's
 * color into a ColorPicker and binds the picker to that label. Any other kind loads the checked
 * label's text size into the size field. Uncheck events are ignored.
 */
package raldezo.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.button.MaterialButtonToggleGroup;

import app.ui.ColorPicker;

public final class ToggleSelectionListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {

    /**
     * For kind 0, owner must be a ColorPicker and extra a ClockEditorFragment. Otherwise owner
     * must be a TextInputDialogFragment and extra an EditText, or the casts throw.
     */
    public final int kind;
    public final Object owner;
    public final View view;
    public final Object extra;

    public ToggleSelectionListener(Object owner, View view, Object extra, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.view = view;
        this.extra = extra;
    }

    @Override
    public final void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        switch (kind)
        {
            case 0:
            {
                ColorPicker colorPicker = (ColorPicker) owner;
                ClockEditorFragment fragment = (ClockEditorFragment) extra;
                if (isChecked) {
                    // Cleared before setColor, so any change notification raised by setColor
                    // cannot reach the listener bound to the previously checked label.
                    colorPicker.setColorChangeListener(null);

                    TextView label = view.findViewById(checkedId);
                    colorPicker.setColor(label.getCurrentTextColor());
                    colorPicker.setColorChangeListener(
                            new androidx.fragment.app.MultiListener(label, 11, fragment));
                }
                break;
            }
            default:
            {
                ClockEditorFragment.TextInputDialogFragment dialogFragment
                        = (ClockEditorFragment.TextInputDialogFragment) owner;
                EditText sizeEdit = (EditText) extra;
                if (isChecked) {
                    dialogFragment.sizeLabel = view.findViewById(checkedId);
                    // The pixel size is rounded to a whole number, so 47.6 shows as "48".
                    String size = String.valueOf(
                            Math.round(dialogFragment.sizeLabel.getTextSize()));
                    // Clearing the field and then appending leaves the cursor after the new text.
                    sizeEdit.setText(null);
                    sizeEdit.append(size);
                }
            }
        }
    }
}
