package raldezo.ui;

import android.widget.CompoundButton;

import raldezo.base.ext.Clock;

public final class HourFormatListener implements CompoundButton.OnCheckedChangeListener {
    public final Clock clock;
    public final ClockEditorFragment fragment;

    public HourFormatListener(Clock clock, ClockEditorFragment fragment) {
        this.clock = clock;
        this.fragment = fragment;
    }

    /**
     * Checked means 12-hour, so the clock gets the inverse. The clock is then refreshed and the
     * editor is flagged as changed.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        clock.set24HourFormat(!isChecked);
        clock.refresh();
        fragment.dirty = true;
    }
}
