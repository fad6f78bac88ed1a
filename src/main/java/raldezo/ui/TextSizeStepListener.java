/*
 * Steps the dialog's label size by one pixel, down for mode 0 and up for any other mode. It then
 * writes the rounded size into the input field and marks the editor dirty.
 */
package raldezo.ui;

import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;

public final class TextSizeStepListener implements View.OnClickListener {
    public final int mode;
    public final ClockEditorFragment.TextInputDialogFragment owner;
    public final EditText input;
    public final ClockEditorFragment fragment;

    public TextSizeStepListener(ClockEditorFragment.TextInputDialogFragment owner, EditText input, ClockEditorFragment fragment, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.input = input;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                float size = owner.sizeLabel.getTextSize() - 1;
                // The step is skipped if the size would fall below 1 px, for example going from
                // 1.0 to 0.0. In that case nothing changes and the editor is not marked dirty.
                if (size < 1)
                    break;
                owner.sizeLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
                fragment.dirty = true;
                // The label size is a float while the field shows a whole number, so 23.6 px
                // appears as 24.
                String text = String.valueOf(Math.round(size));
                input.setText(null);
                input.append(text);
                break;
            default:
                size = owner.sizeLabel.getTextSize() + 1;
                // The upper limit mirrors the lower one: a step past 9999 px is skipped.
                if (size > 9999)
                    break;
                owner.sizeLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
                fragment.dirty = true;
                text = String.valueOf(Math.round(size));
                input.setText(null);
                input.append(text);
        }
    }
}
