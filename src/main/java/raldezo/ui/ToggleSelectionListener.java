package raldezo.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.button.MaterialButtonToggleGroup;

import app.ui.ColorPicker;

public final class ToggleSelectionListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {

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
                ColorPicker newChoiceView = (ColorPicker) owner;
                ClockEditorFragment fragment = (ClockEditorFragment) extra;
                if (isChecked) {
                    newChoiceView.setColorChangeListener(null);

                    TextView v = view.findViewById(checkedId);
                    newChoiceView.setColor(v.getCurrentTextColor());
                    newChoiceView.setColorChangeListener(
                            new androidx.fragment.app.MultiListener(v, 11, fragment));
                }
                break;
            }
            default:
            {
                ClockEditorFragment.TextInputDialogFragment dialogFragment
                        = (ClockEditorFragment.TextInputDialogFragment) owner;
                EditText newChoiceView = (EditText) extra;
                if (isChecked) {
                    dialogFragment.sizeLabel = view.findViewById(checkedId);
                    String size = String.valueOf(
                            Math.round(dialogFragment.sizeLabel.getTextSize()));
                    newChoiceView.setText(null);
                    newChoiceView.append(size);
                }
            }
        }
    }
}
