/*
 * Spaces RecyclerView items evenly. The list gets the same padding on every side and each item the
 * same offset, so items of view type 0 end up 2 × padding apart and 2 × padding from the list
 * edges.
 */
package app.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class PaddingItemDecoration extends RecyclerView.ItemDecoration {

    public final int padding;

    public PaddingItemDecoration(RecyclerView recyclerView, int padding) {
        this.padding = padding;
        recyclerView.setPadding(padding, padding, padding, padding);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int offset = padding;
        outRect.right = offset;
        outRect.left = offset;
        outRect.top = offset;
        outRect.bottom = offset;

        RecyclerView.Adapter adapter = parent.getAdapter();
        int position = parent.getChildAdapterPosition(view);
        // items of any view type other than 0 span the full width
        if (adapter.getItemViewType(position) != 0) {
            // Negative offsets cancel the list's side padding: with padding 8, the item's left and
            // right offsets are -8 and it reaches both edges.
            int left = -parent.getPaddingLeft();
            outRect.left = left;
            outRect.right = -parent.getPaddingRight();
        }
    }
}
