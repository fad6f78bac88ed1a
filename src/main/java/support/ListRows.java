package support;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.preference.PreferenceManager;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.TextViewCompat;

import java.util.HashMap;

import app.ui.TextDrawable;
import app.utils.CommonUtils;
import prefs.AppPrefs;

import qt.door.R;

/**
 * The app's list-row helpers, the base class of the Kotlin collection helpers (CollectionOps).
 */
public abstract class ListRows {
    /**
     * Adds a row made from key/value pairs to "parent" and returns it: "title" (a string id or
     * text), "icon" (a TextDrawable label at the start), "index" (the position in the parent, the
     * end when absent), "tag", "click", "summary" (a string id under the title) and "class": "S1"
     * a switch that keeps its state in the setting named by the tag (on by default), "C1" a row
     * with a choice mark.
     */
    public static TextView add(Object... keyValues) {
        HashMap<Object, Object> values = new HashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            values.put(keyValues[i], keyValues[i + 1]);
        }
        ViewGroup parent = (ViewGroup) values.get("parent");
        Context context = parent.getContext();
        Object kind = values.get("class");
        TextView row = "S1".equals(kind) ? new SwitchCompat(context)
                : "C1".equals(kind) ? new CheckedTextView(context) : new TextView(context);
        Object title = values.get("title");
        if (title instanceof Integer) {
            row.setText((Integer) title);
        } else {
            row.setText((CharSequence) title);
        }
        if (values.get("summary") != null) {
            row.append("\n");
            row.append(context.getText((Integer) values.get("summary")));
        }
        if (row instanceof SwitchCompat) {
            String key = (String) values.get("tag");
            ((SwitchCompat) row).setChecked(AppPrefs.getBoolean(context, key, true));
            ((SwitchCompat) row).setOnCheckedChangeListener((button, on) ->
                    PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, on).apply());
        } else if (row instanceof CheckedTextView) {
            TypedArray mark = CommonUtils.obtainThemeAttribute(context, android.R.attr.listChoiceIndicatorSingle);
            ((CheckedTextView) row).setCheckMarkDrawable(mark.getDrawable(0));
            mark.recycle();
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
