package raldezo.base.ext;

import android.content.Context;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;

import java.util.Locale;

/**
 * A number from min to max picked on a NumberPicker; OK hands it to the listener.
 */
public class NumberPickerDialog extends AlertDialog {
    /** Told the number picked with OK. */
    public interface NumberPickerListener {
        void onNumberPicked(int value);
    }

    public NumberPickerDialog(Context context, int value, int min, int max, String format, NumberPickerListener listener) {
        super(context);
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        if (format != null) {
            picker.setFormatter(v -> String.format(Locale.US, format, v));
        }
        setView(picker);
        setButton(BUTTON_POSITIVE, context.getText(android.R.string.ok), (dialog, which) -> {
            picker.clearFocus();
            listener.onNumberPicked(picker.getValue());
        });
        setButton(BUTTON_NEGATIVE, context.getText(android.R.string.cancel), (OnClickListener) null);
    }
}
