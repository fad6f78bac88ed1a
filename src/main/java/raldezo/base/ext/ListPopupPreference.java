/*
 * A preference that picks one string from a list shown in a popup anchored over its own row. Entry
 * labels and values come from XML attributes, and the row view is captured at bind time, which
 * onClick needs. A tap opens the popup with the current value's position passed along, and a pick
 * comes back through onEntryPicked. It passes through the change listener before setValue stores
 * and persists it. The summary provider maps the stored value back to its label.
 */
package raldezo.base.ext;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.preference.Preference;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

import androidx.preference.PreferenceViewHolder;
import popup.PopupLayoutListener;
import qt.door.R;

public class ListPopupPreference extends Preference
        implements ListPopup.ListPopupHost {
    /**
     * Labels shown in the popup; used in parallel with entryValues, so position i in one matches
     * position i in the other.
     */
    public CharSequence[] entries;
    public CharSequence[] entryValues;
    public String selectedValue;
    /**
     * Lets the first setValue call persist even when the value equals the current one.
     */
    public boolean valueSet;
    public View view;

    public ListPopupPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray styles = context.obtainStyledAttributes(attrs, R.styleable.ListPopupPreference);
        entries = styles.getTextArray(R.styleable.ListPopupPreference_android_entries);
        entryValues = styles.getTextArray(R.styleable.ListPopupPreference_android_entryValues);
        styles.recycle();
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        // Kept so onClick can anchor the popup; a click before any bind would have no row to use.
        view = holder.itemView;
    }

    @Override
    public void onClick() {
        // Without entries, a click shows nothing.
        if (entries != null && entries.length > 0) {
            View view = this.view;
            int paddingStart = view.getPaddingStart();
            CharSequence[] entries = this.entries;
            // Becomes -1 when the current value is not among entryValues, for example while it is
            // still null.
            int index = Arrays.asList(entryValues).indexOf(selectedValue);
            Context context = view.getContext();
            PopupWindow popup = new PopupWindow(context, null,
                    R.attr.listPopupWindowStyle);
            // A focusable popup receives key input, such as back, instead of the window behind it.
            popup.setFocusable(true);

            RecyclerView list = (RecyclerView) LayoutInflater.from(context).
                    inflate(R.layout.rv, (ViewGroup) view.getParent(), false);
            list.setLayoutManager(new LinearLayoutManager(context));
            list.setOverScrollMode(View.OVER_SCROLL_NEVER);
            list.setAdapter(new ListPopup.PopupAdapter(popup, entries, index, this));
            popup.setContentView(list);

            // The returned array is read as x, y, width and height, in that order.
            int[] pos = ListPopup.position(popup, view, paddingStart, index);
            popup.setWidth(pos[2]);
            popup.setHeight(pos[3]);
            popup.showAtLocation(view, Gravity.START | Gravity.TOP | Gravity.CLIP_HORIZONTAL,
                    pos[0], pos[1]);

            // Keeps the popup placed against the row while its layout changes.
            View.OnLayoutChangeListener listener = new PopupLayoutListener(popup, view,
                    paddingStart, index);
            view.addOnLayoutChangeListener(listener);
            // Removing the listener on dismiss stops the row from moving a popup that is already
            // closed.
            popup.setOnDismissListener(() -> view.removeOnLayoutChangeListener(listener));
        }
    }

    public final void setValue(String value) {
        // TextUtils.equals counts two nulls as equal, so a first setValue(null) persists null
        // without notifying.
        boolean changed = !TextUtils.equals(selectedValue, value);
        if (changed || !valueSet) {
            selectedValue = value;
            valueSet = true;
            persistString(value);
            if (changed) {
                notifyChanged();
            }
        }
    }

    /** The picked entry's value, if the change listener takes it. */
    @Override
    public void onEntryPicked(int index) {
        String value = entryValues[index].toString();
        if (callChangeListener(value)) {
            setValue(value);
        }
    }

    @Override
    public Object onGetDefaultValue(TypedArray a, int index) {
        // The XML default is read as a string, matching the string value this preference stores.
        return a.getString(index);
    }

    @Override
    public void onSetInitialValue(Object defaultValue) {
        // A stored string wins; otherwise the XML default is used and persisted.
        setValue(getPersistedString((String) defaultValue));
    }

    public static class ListSummaryProvider
            implements Preference.SummaryProvider<Preference> {
        @Override
        public CharSequence provideSummary(Preference preference) {
            ListPopupPreference listPreference = (ListPopupPreference) preference;
            // The summary is null when there are no entries or the value has no matching entry.
            int i = listPreference.entries != null && listPreference.entries.length > 0 ?
                    Arrays.asList(listPreference.entryValues).indexOf(listPreference.selectedValue) : -1;
            return (i >= 0) ? listPreference.entries[i] : null;
        }
    }
}
