package raldezo.ui;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class FontViewHolder extends RecyclerView.ViewHolder {
    public final TextView title;
    public final TextView subtitle;

    /**
     * Expects the first two children of itemView to be TextViews: the title first, then the subtitle.
     */
    public FontViewHolder(ViewGroup itemView) {
        super(itemView);
        title = (TextView) itemView.getChildAt(0);
        subtitle = (TextView) itemView.getChildAt(1);
    }
}
