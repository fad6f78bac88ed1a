package ui;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import ads.list.AdSource;
import app.utils.CommonUtils;
import qt.door.R;

/**
 * The ad adapters' helpers: run-time overrides of ad unit ids, and a native ad's view.
 */
public final class AdViews {
    /** Ad unit ids by key ("ia", "na", "ra") that replace the ones in the resources. */
    public static final Map<String, String> overrides = new HashMap<>();

    public static String findOverride(String key) {
        return overrides.get(key);
    }

    /**
     * The ad's icon (R.id.na_icon) beside a column of the badge (R.id.na_aa) and one text per
     * asset, tagged as the asset; layout is the host screen's ad layout, which all share here.
     */
    public static View createLayout(Context context, AdSource ad, String layout) {
        LinearLayout row = new LinearLayout(context);
        View icon = ad.createIconView(context);
        if (icon != null) {
            icon.setId(R.id.na_icon);
            int size = CommonUtils.dpToPxRounded(context, 48);
            row.addView(icon, new LinearLayout.LayoutParams(size, size));
        }
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        TextView badge = new TextView(context);
        badge.setId(R.id.na_aa);
        badge.setText(R.string.na_aa);
        texts.addView(badge);
        for (Object asset : ad.getAssetNames()) {
            TextView text = new TextView(context);
            text.setTag(((String[]) asset)[0]);
            text.setText(((String[]) asset)[1]);
            texts.addView(text);
        }
        row.addView(texts);
        return row;
    }
}
