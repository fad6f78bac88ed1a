/*
 * Moves the clock's time view while the user drags either position bar. It writes the new bias
 * into the shared ConstraintLayout params, reapplies them to the view and marks the editor dirty.
 */
package raldezo.ui;

import android.view.View;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import qt.door.R;

public final class PositionSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final ConstraintLayout.LayoutParams params;
    public final View timeView;
    public final ClockEditorFragment fragment;

    public PositionSeekListener(ConstraintLayout.LayoutParams params, View timeView, ClockEditorFragment fragment) {
        this.params = params;
        this.timeView = timeView;
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // R.id.seekbar drives the horizontal bias and any other bar the vertical one. Each value is progress divided by max;
        // for example, 30 of 120 gives 0.25.
        if (seekBar.getId() == R.id.seekbar)
            params.horizontalBias = (float) progress / seekBar.getMax();
        else
            params.verticalBias = (float) progress / seekBar.getMax();
        // Changing the params object alone does not request a layout; setLayoutParams is what
        // makes the view move.
        timeView.setLayoutParams(params);
        // Set on every change, including programmatic ones where fromUser is false.
        fragment.dirty = true;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
