package raldezo.ui;

import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;

/**
 * Mode 0 shrinks the label by one pixel and any other mode grows it by one. The input field is
 * then rewritten with the rounded size.
 */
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
                ClockEditorFragment.TextInputDialogFragment owner = this.owner;
                float f = owner.sizeLabel.getTextSize() - 1;
                if (f < 1)
                    break;
                owner.sizeLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, f);
                fragment.dirty = true;
                String s = String.valueOf(Math.round(f));
                EditText et = input;
                // Clearing and then appending leaves the cursor after the new number.
                et.setText(null);
                et.append(s);
                break;
            default:
                owner = this.owner;
                f = owner.sizeLabel.getTextSize() + 1;
                // Growth stops once the size would pass 9999 pixels; in that case neither the
                // label nor the field changes.
                if (f > 9999)
                    break;
                owner.sizeLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, f);
                fragment.dirty = true;
                s = String.valueOf(Math.round(f));
                et = input;
                et.setText(null);
                et.append(s);
        }
    }
}
