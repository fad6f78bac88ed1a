/*
 * Keeps a ColorPicker in step with typing in one of its text fields. A valid hex entry rewrites
 * the RGB sliders, the number fields and the preview. A channel entry from 0 to 255 moves the
 * matching slider, then refreshes the hex text and preview from all three sliders. Work is done
 * only while the watched field has focus, so text the picker writes into unfocused fields does not
 * echo back.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.SeekBar;

public final class ColorInputWatcher implements TextWatcher {

    public final ColorPicker picker;
    public final EditText inputField;

    public ColorInputWatcher(ColorPicker picker, EditText inputField) {
        this.picker = picker;
        this.inputField = inputField;
    }

    @Override
    public void afterTextChanged(Editable s) {
        ColorPicker picker = this.picker;
        EditText field = this.inputField;
        try {
            if (field.hasFocus()) {
                String text = s.toString();
                if (picker.hexEdit == field) {
                    Integer color = ColorPicker.parseHexColor(text);
                    if (color != null) {
                        picker.updateChannels(color);
                        picker.updatePreview(color);
                    }
                } else {
                    // Non-numeric or empty text throws NumberFormatException, a subclass of
                    // IllegalArgumentException, and is dropped by the catch below, as are bad hex
                    // strings rejected by Color.parseColor.
                    int value = Integer.parseInt(text);
                    if (value < 0 || value > 255) {
                        return;
                    }
                    SeekBar seekBar = picker.redSeekBar;
                    if (picker.redEdit != field) {
                        seekBar = picker.greenEdit != field ? picker.blueSeekBar : picker.greenSeekBar;
                    }
                    seekBar.setProgress(value);
                    int color = picker.getColor();
                    picker.updateHexText(color);
                    picker.updatePreview(color);
                }
            }
        } catch (IllegalArgumentException e) {
            // malformed input is ignored
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
