/*
 * Holds the keypad view of a RecyclerView row: a Door row is its own keypad, while any other row's
 * keypad is its R.id.keypad descendant, null if absent.
 */
package app.ui;

import android.view.View;

import raldezo.util.Door;

import qt.door.R;

import androidx.recyclerview.widget.RecyclerView;

public final class KeypadViewHolder extends RecyclerView.ViewHolder {

    public final View keypadView;

    public KeypadViewHolder(Door view) {
        super(view);
        this.keypadView = view;
    }

    public KeypadViewHolder(View view) {
        super(view);
        this.keypadView = view.findViewById(R.id.keypad);
    }
}
