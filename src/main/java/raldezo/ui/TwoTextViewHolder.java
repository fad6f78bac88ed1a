/*
 * Holds the first two children of a row layout as its title and subtitle text views, so the row
 * must have TextViews at indices 0 and 1.
 */
package raldezo.ui;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TwoTextViewHolder extends RecyclerView.ViewHolder {
    public final TextView title;
    public final TextView subtitle;

    public TwoTextViewHolder(ViewGroup v) {
        super(v);
        title = (TextView) v.getChildAt(0);
        subtitle = (TextView) v.getChildAt(1);
    }
}
