package raldezo.ui;

import android.content.Context;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButtonToggleGroup;

import raldezo.base.ext.Clock;

import qt.door.R;

/**
 * Rebuilds the options panel for the newly checked choice: the date layout, the AM/PM layout, or
 * the time-position layout for any other id.
 */
public final class OptionSelectListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public final ClockEditorFragment.OptionsDialogFragment fragment;
    public final ViewGroup container;

    public OptionSelectListener(ClockEditorFragment.OptionsDialogFragment fragment, ViewGroup container) {
        this.fragment = fragment;
        this.container = container;
    }

    @Override
    public void onButtonChecked(MaterialButtonToggleGroup group, int id, boolean checked) {
        // Unchecked events are ignored, so only the newly checked id rebuilds the panel.
        if ( checked ) {
            int l = id == R.id.date ? R.layout.ckd : id == R.id.am ? R.layout.cka : R.layout.ckt;
            ClockEditorFragment.OptionsDialogFragment d = fragment;
            View v = d.getLayoutInflater().inflate(l, container, false);
            // Keeps the first two and last two children and puts the new panel at index 2 in place
            // of whatever was between them. Expects at least four children; with exactly four,
            // nothing is removed.
            container.removeViews(2, container.getChildCount() - 4);
            container.addView(v, 2);
            if (id == R.id.date) {
                ClockEditorFragment host = (ClockEditorFragment) d.getParentFragment();
                // If the host fragment or its view is gone, the new panel stays in place but no
                // values or listeners are set on it.
                if (host == null)
                    return;
                View src = host.getView();
                if (src == null)
                    return;
                Clock clock = src.findViewById(R.id.clock);
                int i = clock.getDateFormat();
                // A spinner index is the parsed value, so these entries must stay in 0, 1, 2 order
                // to match getDateFormat().
                CharSequence[] values =  { "0", "1", "2" };
                Context c = v.getContext();
                long now = System.currentTimeMillis();
                String[] items = new String[values.length];
                for (int j = 0; j < items.length; j++) {
                    int format = Integer.parseInt(values[j].toString());
                    // 0: weekday and date without year, 1: the same abbreviated, 2: abbreviated and numeric
                    items[j] = DateUtils.formatDateTime(c, now, format != 1 ? format != 2 ? 26 : 655386 : 524314);
                }
                // Each entry shows the current date in its own format, so the user chooses by
                // example.
                d.setupSpinner(v, R.id.text, "df", i, items);
                d.setupSpinner(v, R.id.text2, "dp", clock.getDatePosition(), "Top left", "Top", "Top right", "Right top", "Right bottom", "Bottom right", "Bottom", "Bottom left", "Left bottom", "Left top");
            }
            else
                if (id == R.id.am) {
                    ClockEditorFragment host = (ClockEditorFragment) d.getParentFragment();
                    if (host == null)
                        return;
                    View src = host.getView();
                    if (src == null)
                        return;
                    Clock clock = src.findViewById(R.id.clock);
                    CompoundButton cb = v.findViewById(R.id.switch2);
                    Boolean b = clock.use24Hour;
                    // A null use24Hour means the clock follows the system setting.
                    if (b == null)
                        b = DateFormat.is24HourFormat(clock.getContext());
                    // The switch is checked for 12-hour mode, hence the inversion;
                    // HourFormatListener inverts it back.
                    cb.setChecked(!b);
                    cb.setOnCheckedChangeListener(new HourFormatListener(clock, host));
                    d.setupSpinner(v, R.id.text, "ap", clock.getAmPosition(), "Top left", "Top", "Top right", "Right top", "Right bottom", "Bottom right", "Bottom", "Bottom left", "Left bottom", "Left top");
                }
                else {
                    ClockEditorFragment host = (ClockEditorFragment) d.getParentFragment();
                    if (host == null)
                        return;
                    View src = host.getView();
                    if (src == null)
                        return;
                    View time = src.findViewById(R.id.time);
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) time.getLayoutParams();
                    SeekBar.OnSeekBarChangeListener listener = new PositionSeekListener(params, time, host);
                    SeekBar sb = v.findViewById(R.id.seekbar);
                    // Each bar maps 0..max onto a fraction of the layout params. For example, max
                    // 100 and horizontal bias 0.25 give progress 25.
                    sb.setProgress(Math.round(sb.getMax() * params.horizontalBias));
                    sb.setOnSeekBarChangeListener(listener);
                    v.findViewById(R.id.chip).setOnClickListener(new com.anythink.basead.ui.IndexedClickListener(12, sb));
                    // Both bars share one listener, which tells them apart by view id.
                    sb = v.findViewById(R.id.seekbar2);
                    sb.setProgress(Math.round(sb.getMax() * params.verticalBias));
                    sb.setOnSeekBarChangeListener(listener);
                }
        }
    }
}
