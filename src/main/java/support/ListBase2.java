package support;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import java.util.HashMap;

import app.ui.TextDrawable;
import app.utils.CommonUtils;

import qt.door.R;

/**
 * The app's list-row helpers, which R8 merged into the base of the Kotlin collection helpers
 * (CollectionOps extends it).
 */
public abstract class ListBase2 {
    /**
     * Adds a row made from key/value pairs to "parent" and returns it: "title" (a string id or
     * text), "icon" (a TextDrawable label at the start), "index" (the position in the parent, the
     * end when absent), "tag" and "click".
     */
    public static TextView add(Object... keyValues) {
        HashMap<Object, Object> values = new HashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            values.put(keyValues[i], keyValues[i + 1]);
        }
        ViewGroup parent = (ViewGroup) values.get("parent");
        Context context = parent.getContext();
        TextView row = new TextView(context);
        Object title = values.get("title");
        if (title instanceof Integer) {
            row.setText((Integer) title);
        } else {
            row.setText((CharSequence) title);
        }
        TextViewCompat.setTextAppearance(row, R.style.TextAppearance_AppCompat_Subhead);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setMinHeight(Math.round(CommonUtils.getThemeDimension(context, R.attr.listPreferredItemHeightSmall)));
        int padding = Math.round(CommonUtils.getThemeDimension(context, R.attr.listPreferredItemPaddingStart));
        row.setPaddingRelative(padding, 0, padding, 0);
        row.setCompoundDrawablePadding(padding);
        TypedArray background = CommonUtils.obtainThemeAttribute(context, R.attr.selectableItemBackground);
        row.setBackground(background.getDrawable(0));
        background.recycle();
        Object icon = values.get("icon");
        if (icon != null) {
            setDrawable(row, new TextDrawable(context, (String) icon));
        }
        row.setTag(values.get("tag"));
        View.OnClickListener click = (View.OnClickListener) values.get("click");
        if (click != null) {
            row.setOnClickListener(click);
        }
        Object index = values.get("index");
        parent.addView(row, index == null ? -1 : (Integer) index);
        return row;
    }

    /** Shows the drawable at the start of the text. */
    public static void setDrawable(TextView view, Drawable drawable) {
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
    }
}
