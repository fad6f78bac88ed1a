/*
 * Edits an opaque RGB colour with three 0–255 sliders, three matching number fields, a hex field
 * and a preview view. The sliders are the source of truth: getColor reads their progress, and both
 * slider drags and typed text (through ColorInputWatcher) end in updateHexText and updatePreview.
 * A slider only pushes changes while it holds focus, which it gains for the length of a touch, so
 * programmatic setProgress calls from updateChannels never loop back. The view and field
 * references must be assigned before any update method runs.
 */
package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import raldezo.ui.ClockEditorFragment;

public final class ColorPicker extends ConstraintLayout implements SeekBar.OnSeekBarChangeListener {
    public ColorChangeListener listener;
    public View preview;
    public EditText hexEdit, redEdit, greenEdit, blueEdit;
    public SeekBar redSeekBar, greenSeekBar, blueSeekBar;

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar.isFocused()) {
            EditText input;
            if (redSeekBar == seekBar) {
                input = redEdit;
            } else {
                // Any slider that is neither the red nor the green one is treated as blue.
                input = greenSeekBar == seekBar ? greenEdit : blueEdit;
            }
            input.setText(String.valueOf(progress));
            int color = getColor();
            updateHexText(color);
            updatePreview(color);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        seekBar.requestFocus();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        seekBar.clearFocus();
    }

    public final int getColor() {
        return Color.rgb(redSeekBar.getProgress(),
                greenSeekBar.getProgress(),
                blueSeekBar.getProgress());
    }

    public final void updateChannels(int color) {
        int r = Color.red(color);
        redSeekBar.setProgress(r);
        redEdit.setText(String.valueOf(r));
        int g = Color.green(color);
        greenSeekBar.setProgress(g);
        greenEdit.setText(String.valueOf(g));
        int b = Color.blue(color);
        blueSeekBar.setProgress(b);
        blueEdit.setText(String.valueOf(b));
    }

    public final void updateHexText(int color) {
        // Alpha is masked off and the rest printed as six uppercase hex digits, so 0xFF336699
        // becomes "#336699".
        hexEdit.setText(String.format("#%06X", color & 0xFFFFFF));
    }

    public final void updatePreview(int color) {
        preview.setBackgroundColor(color);
        ColorChangeListener listener = this.listener;
        if (listener != null) {
            // The listener must be a MultiListener whose target is a TextView and whose client is
            // a ClockEditorFragment; the label takes the new colour and the fragment is marked
            // dirty.
            androidx.fragment.app.MultiListener callback = (androidx.fragment.app.MultiListener) listener;
            TextView label = (TextView) callback.target;
            ClockEditorFragment fragment = (ClockEditorFragment) callback.client;
            label.setTextColor(color);
            fragment.dirty = true;
        }
    }

    public final void setColor(int color) {
        updateChannels(color);
        updateHexText(color);
        updatePreview(color);
    }

    public final void setColorChangeListener(ColorChangeListener listener) {
        this.listener = listener;
    }

    public static Integer parseHexColor(String hexColor) {
        if (hexColor == null) {
            return null;
        }

        String hexColorTrimmed = hexColor.trim();

        if (hexColorTrimmed.startsWith("#")) {
            hexColorTrimmed = hexColorTrimmed.substring(1);
        }

        // One leading '#' is stripped before this check, so "#" alone, or more than six digits,
        // returns null.
        if (TextUtils.isEmpty(hexColorTrimmed) || hexColorTrimmed.length() > 6) {
            return null;
        }

        // Three digits are doubled shorthand style, "f0a" giving "ff00aa"; any other length is
        // left-padded with zeros, "fff0" giving "00fff0" and "7" giving "000007".
        if (hexColorTrimmed.length() == 3) {
            String char1 = String.valueOf(hexColorTrimmed.charAt(0));
            String char2 = String.valueOf(hexColorTrimmed.charAt(1));
            String char3 = String.valueOf(hexColorTrimmed.charAt(2));
            hexColorTrimmed = char1 + char1 + char2 + char2 + char3 + char3;
        } else {
            StringBuilder builder = new StringBuilder(hexColorTrimmed);
            for (int i = 0, limit = 6 - hexColorTrimmed.length(); i < limit; i++) {
                builder.insert(0, "0");
            }
            hexColorTrimmed = builder.toString();
        }

        // Six digits parse as an opaque colour; non-hex characters make Color.parseColor throw
        // IllegalArgumentException rather than return null.
        return Color.parseColor("#" + hexColorTrimmed);
    }

    public ColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
