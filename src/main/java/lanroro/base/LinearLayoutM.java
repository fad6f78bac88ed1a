package lanroro.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import qt.door.R;

/**
 * Vertical list that gives every child the same spacing as a bottom margin, a top margin only on
 * the first child, and optionally side margins.
 */
public class LinearLayoutM extends LinearLayout {

    public final int spacing;
    public final boolean sideMargins;

    public LinearLayoutM(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LinearLayoutM);
        {
            float s = a.getDimension(1, -1);
            // The negated comparison also catches NaN, so any missing, zero or negative spacing
            // falls back to the theme's list item start padding, or 0 if that is absent too.
            if (!(s > 0)) {
                TypedArray b = context.obtainStyledAttributes(new int[]{R.attr.listPreferredItemPaddingStart});
                s = b.getDimension(0, 0);
                b.recycle();
            }
            // Truncated toward zero, so a spacing of 7.8 px becomes 7.
            spacing = (int) s;
            sideMargins = a.getBoolean(0, false);
        }
        a.recycle();
    }

    public final void onViewAdded(View child) {
        super.onViewAdded(child);
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) child.getLayoutParams();
        int s = spacing;
        param.bottomMargin = s;
        // A child tagged "#na" keeps its own side margins.
        if (sideMargins && !"#na".equals(child.getTag())) {
            param.rightMargin = s;
            param.leftMargin = s;
        }
        // When a view is inserted at index 0, the old first child moves to index 1 and must lose
        // its top margin so only one top gap remains.
        if (child == getChildAt(0)) {
            param.topMargin = s;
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
        // After a removal the new first child takes over the top margin.
        View c = getChildAt(0);
        if (c != null) {
            ((LinearLayout.LayoutParams) c.getLayoutParams()).topMargin = spacing;
        }
    }

}
