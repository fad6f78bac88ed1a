/*
 * An integer preference whose range and optional display format come from XML; the minimum
 * defaults to 0 and the maximum to 100. A click opens a number dialog seeded with the current
 * value and range. dialogShowing blocks a second dialog until onDismiss clears it. A picked number
 * passes the change listener, then setValue stores, persists and notifies. The summary provider
 * prints the value with the given format or as plain digits.
 */
package raldezo.base.ext;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.preference.Preference;

import java.util.Locale;

import qt.door.R;

public class NumberPickerPreference extends Preference
        implements NumberPickerDialog.NumberPickerListener, DialogInterface.OnDismissListener {
    public final String format;
    public int minValue;
    public int maxValue;
    public int value;
    public boolean valueSet;
    /**
     * True from show until the dialog's dismiss callback runs.
     */
    public boolean dialogShowing;

    public NumberPickerPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray styles = context.obtainStyledAttributes(attrs, R.styleable.NumberPickerPreference);
        minValue = styles.getInt(R.styleable.NumberPickerPreference_minValue, 0);
        maxValue = styles.getInt(R.styleable.NumberPickerPreference_android_max, 100);
        format = styles.getString(R.styleable.NumberPickerPreference_valueFormat);
        styles.recycle();
    }

    @Override
    public void onClick() {
        if (!dialogShowing) {
            NumberPickerDialog dialog = new NumberPickerDialog(getContext(),
                    value, minValue, maxValue, format, this);
            dialog.setTitle(getTitle());
            dialog.setOnDismissListener(this);
            dialog.show();
            // Set only after show, so repeated taps while the dialog is open do nothing.
            dialogShowing = true;
        }
    }

    public final void setValue(int value) {
        boolean changed = (value != this.value);
        // The field starts at 0, so a first setValue(0) still persists 0 but does not notify.
        if (changed || !valueSet) {
            this.value = value;
            valueSet = true;
            persistInt(value);
            if (changed) {
                notifyChanged();
            }
        }
    }

    /** The picked number, if the change listener takes it. */
    @Override
    public void onNumberPicked(int value) {
        if (callChangeListener(value)) {
            setValue(value);
        }
    }

    @Override
    public Object onGetDefaultValue(TypedArray a, int index) {
        // A default attribute with no number gives 0.
        return a.getInt(index, 0);
    }

    @Override
    public void onSetInitialValue(Object value) {
        // A null default becomes 0 before unboxing; a persisted int takes precedence over it.
        setValue(getPersistedInt((Integer) (value != null ? value : 0)));
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        dialogShowing = false;
    }

    public static class NumberSummaryProvider
            implements Preference.SummaryProvider<Preference> {
        public final String format;

        public NumberSummaryProvider(String format) {
            this.format = format;
        }

        @Override
        public CharSequence provideSummary(Preference preference) {
            int value = ((NumberPickerPreference) preference).value;
            // For example, a format of "%d min" with value 5 gives "5 min"; Locale.US keeps the
            // digits the same in every locale.
            return format != null ?
                    String.format(Locale.US, format, value) : Integer.toString(value);
        }
    }
}
