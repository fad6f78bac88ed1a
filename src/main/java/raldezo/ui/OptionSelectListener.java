/*
 * When an option button in the toggle group becomes checked, swaps the matching settings panel
 * into container and wires it to the clock preview of the parent ClockEditorFragment. The date
 * panel gets spinners for the date format and its position. The AM/PM panel gets a 12-hour switch
 * and a position spinner. The time panel gets two seek bars that move the time view through
 * PositionSeekListener.
 */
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

public final class OptionSelectListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public final ClockEditorFragment.OptionsDialogFragment fragment;
    public final ViewGroup container;

    public OptionSelectListener(ClockEditorFragment.OptionsDialogFragment fragment, ViewGroup container) {
        this.fragment = fragment;
        this.container = container;
    }

    @Override
    public void onButtonChecked(MaterialButtonToggleGroup group, int id, boolean checked) {
        // Unchecks are ignored, so the panel is replaced only when a button becomes checked.
        if ( checked ) {
            // Any id other than date and am falls back to the time layout ckt.
            int layout = id == R.id.date ? R.layout.ckd : id == R.id.am ? R.layout.cka : R.layout.ckt;
            View panel = fragment.getLayoutInflater().inflate(layout, container, false);
            // Keeps the first two and last two children and removes whatever panel sits between
            // them. With 5 children, one view at index 2 is removed; with exactly 4, nothing is
            // removed. The container therefore needs at least four fixed children, or the count
            // becomes negative.
            container.removeViews(2, container.getChildCount() - 4);
            // The new panel always goes in at index 2, right after the two leading children.
            container.addView(panel, 2);
            if (id == R.id.date) {
                ClockEditorFragment host = (ClockEditorFragment) fragment.getParentFragment();
                // The panel is already inserted at this point, so with no parent editor or no
                // parent view it stays in place but is never wired.
                if (host == null)
                    return;
                View root = host.getView();
                if (root == null)
                    return;
                Clock clock = root.findViewById(R.id.clock);
                int dateFormat = clock.getDateFormat();
                // Each value is parsed to an index into Clock.DATE_FORMATS, and its label is the
                // current moment formatted that way, so the spinner previews real dates.
                CharSequence[] values =  { "0", "1", "2" };
                Context context = panel.getContext();
                long now = System.currentTimeMillis();
                String[] items = new String[values.length];
                for (int j = 0; j < items.length; j++) {
                    int format = Integer.parseInt(values[j].toString());
                    // 0: weekday and date without year, 1: the same abbreviated, 2: abbreviated and numeric
                    items[j] = DateUtils.formatDateTime(context, now, Clock.DATE_FORMATS[format]);
                }
                // The clock's current format index selects the initial item, and item positions 0
                // to 2 match those indices.
                fragment.setupSpinner(panel, R.id.text, "df", dateFormat, items);
                // The ten position labels run clockwise from top left, and clock.getDatePosition()
                // gives the initial index.
                fragment.setupSpinner(panel, R.id.text2, "dp", clock.getDatePosition(), "Top left", "Top", "Top right", "Right top", "Right bottom", "Bottom right", "Bottom", "Bottom left", "Left bottom", "Left top");
            }
            else
                if (id == R.id.am) {
                    ClockEditorFragment host = (ClockEditorFragment) fragment.getParentFragment();
                    if (host == null)
                        return;
                    View root = host.getView();
                    if (root == null)
                        return;
                    Clock clock = root.findViewById(R.id.clock);
                    CompoundButton hourSwitch = panel.findViewById(R.id.switch2);
                    // use24Hour is a nullable Boolean; null means the system setting from
                    // DateFormat.is24HourFormat is used.
                    Boolean use24Hour = clock.use24Hour;
                    if (use24Hour == null)
                        use24Hour = DateFormat.is24HourFormat(clock.getContext());
                    // Checked means 12-hour, which matches HourFormatListener storing the inverse.
                    hourSwitch.setChecked(!use24Hour);
                    // The listener is attached after setChecked, so showing the current state
                    // neither changes the clock nor marks the editor dirty.
                    hourSwitch.setOnCheckedChangeListener(new HourFormatListener(clock, host));
                    fragment.setupSpinner(panel, R.id.text, "ap", clock.getAmPosition(), "Top left", "Top", "Top right", "Right top", "Right bottom", "Bottom right", "Bottom", "Bottom left", "Left bottom", "Left top");
                }
                else {
                    ClockEditorFragment host = (ClockEditorFragment) fragment.getParentFragment();
                    if (host == null)
                        return;
                    View root = host.getView();
                    if (root == null)
                        return;
                    View time = root.findViewById(R.id.time);
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) time.getLayoutParams();
                    // One listener serves both bars, and PositionSeekListener tells them apart by
                    // view id.
                    SeekBar.OnSeekBarChangeListener listener = new PositionSeekListener(params, time, host);
                    SeekBar seekBar = panel.findViewById(R.id.seekbar);
                    // Each bar maps 0..max onto a fraction of the layout params. For example, max
                    // 100 and horizontal bias 0.25 give progress 25.
                    seekBar.setProgress(Math.round(seekBar.getMax() * params.horizontalBias));
                    // setProgress runs before the listener is attached, so placing the bar does
                    // not write back to the params or mark the editor dirty.
                    seekBar.setOnSeekBarChangeListener(listener);
                    panel.findViewById(R.id.chip).setOnClickListener(new com.anythink.basead.ui.IndexedClickListener(12, seekBar));
                    seekBar = panel.findViewById(R.id.seekbar2);
                    // The vertical bar uses the same mapping: with max 100, a bias of 0.5 gives
                    // progress 50.
                    seekBar.setProgress(Math.round(seekBar.getMax() * params.verticalBias));
                    seekBar.setOnSeekBarChangeListener(listener);
                }
        }
    }
}
