package app.ui;

import android.view.View;

import recycler.Holder;

/**
 * Holder for rows that need no view lookups.
 */
public final class SimpleViewHolder extends Holder {
    public SimpleViewHolder(View view) {
        super(view);
    }
}
