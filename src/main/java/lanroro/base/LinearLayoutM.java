/*
 * Vertical linear layout that separates its children by one gap. The gap comes from the spacing
 * attribute, or from the theme's list item start padding when that attribute is missing or not
 * positive. Each child gets the gap as its bottom margin, and also as left and right margins when
 * sideMargins is set. Only the first child carries a top margin, and onViewAdded and onViewRemoved
 * keep it that way as children come and go.
 */
package lanroro.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import qt.door.R;

public class LinearLayoutM extends LinearLayout {

    public final int spacing;
    public final boolean sideMargins;

    public LinearLayoutM(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.LinearLayoutM);
        {
            float size = attributes.getDimension(R.styleable.LinearLayoutM_spacing, -1);
            // The -1 default marks an unset attribute, and an explicit 0 also falls back to the
            // theme padding, so 0dp here still gives the theme's start padding.
            if (!(size > 0)) {
                TypedArray theme = context.obtainStyledAttributes(new int[]{R.attr.listPreferredItemPaddingStart});
                size = theme.getDimension(0, 0);
                theme.recycle();
            }
            // The cast truncates toward zero, so 7.6px becomes a 7px gap.
            spacing = (int) size;
            sideMargins = attributes.getBoolean(R.styleable.LinearLayoutM_sideMargins, false);
        }
        attributes.recycle();
    }

    public final void onViewAdded(View child) {
        super.onViewAdded(child);
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) child.getLayoutParams();
        int gap = spacing;
        param.bottomMargin = gap;
        // A child tagged "#na" keeps its own side margins even when sideMargins is on.
        if (sideMargins && !"#na".equals(child.getTag())) {
            param.rightMargin = gap;
            param.leftMargin = gap;
        }
        // A child added at index 0 takes the top gap, and the old first child, now at index 1,
        // loses its top gap, so exactly one top margin stays in the column.
        if (child == getChildAt(0)) {
            param.topMargin = gap;
            View sibling = getChildAt(1);
            if (sibling != null) {
                ((LinearLayout.LayoutParams) sibling.getLayoutParams()).topMargin = 0;
            }
        } else {
            param.topMargin = 0;
        }
    }

    public final void onViewRemoved(View child) {
        super.onViewRemoved(child);
        // After a removal, whichever child is now first gets the top gap back; an empty layout is
        // left alone.
        View first = getChildAt(0);
        if (first != null) {
            ((LinearLayout.LayoutParams) first.getLayoutParams()).topMargin = spacing;
        }
    }

}
