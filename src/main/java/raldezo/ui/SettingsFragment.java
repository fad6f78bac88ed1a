/*
 * Fills the settings list with rows made by ListRows.add from key/value pairs. The rows are
 * gathered in a vertical container, which is then added to the android.R.id.list view from the
 * base class. Some rows depend on conditions checked at view creation: a stored preference, a
 * remote config value and a front camera. Each clickable row gets a SettingsItemClick with its own
 * index from 0 to 8, and the NativeAdRenderer callbacks are handed on to MiscUtils or the
 * AdSource.
 */
package raldezo.ui;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import prefs.AppPrefs;
import ads.list.AdSource;
import ads.list.NativeAdRenderer;
import app.adsignals.GalleryUtils;
import app.ui.UiHelper;
import app.utils.CommonUtils;
import items.CameraItem;
import items.SettingsItemClick;
import json.JsonUtils;
import support.ListRows;

import com.google.android.gms.internal.measurement.MiscUtils;

import org.json.JSONObject;

import qt.door.R;

public class SettingsFragment extends BaseSettingsFragment implements NativeAdRenderer {
    @Override
    public final void onViewCreated(View view, Bundle data) {
        super.onViewCreated(view, data);
        Context context = view.getContext();
        LinearLayout inner = new LinearLayout(context);
        inner.setOrientation(LinearLayout.VERTICAL);
        inner.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // The 80 dp bottom padding leaves room under the last row, and turning off clipToPadding
        // lets children draw into that room.
        inner.setPadding(0, 0, 0,
                CommonUtils.dpToPxRounded(context, 80.0F));
        inner.setClipToPadding(false);

        ListRows.add("title", R.string.drt,
                "click", new SettingsItemClick(this, 5),
                "parent", inner, "tag", "a");
        ListRows.add("title", R.string.sy,
                "tag", "sy", "class", "S1",
                "parent", inner);
        Integer pnTitle = R.string.pny;
        // With a stored value under "mm", one row carries two tappable texts (indices 0 and 1)
        // that makeLinkable activates. Without one, a single row uses index 2.
        if (AppPrefs.getString(context, "mm", null) != null) {
            UiHelper.makeLinkable(ListRows.add("title",
                    UiHelper.buildActionText(context,
                            pnTitle, new SettingsItemClick(this, 0),
                            R.string.pnz, new SettingsItemClick(this, 1)),
                    "parent", inner));
        } else {
            ListRows.add("title", R.string.pnx,
                    "click", new SettingsItemClick(this, 2),
                    "parent", inner);
        }

        String rawTapCount = GalleryUtils.getRemoteConfigString("tp");
        // -1 hides the row. A missing or unparsable value keeps -1, so "abc" hides it while "0" or
        // "3" shows it, and a negative value such as "-2" hides it too.
        int tapCount = -1;
        if (rawTapCount != null) {
            try {
                tapCount = Integer.parseInt(rawTapCount);
            } catch (NumberFormatException ignored) {
            }
        }
        if (tapCount >= 0) {
            ListRows.add("title", R.string.tp,
                    "parent", inner,
                    "click", new SettingsItemClick(this, 3));
        }
        // Only devices that report a front camera get this row.
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT)) {
            ListRows.add("title", CameraItem.title(context),
                    "tag", "ir",
                    "click", new SettingsItemClick(this, 4),
                    "parent", inner);
        }
        ListRows.add("title", R.string.dt,
                "click", new SettingsItemClick(this, 6),
                "parent", inner);
        ListRows.add("title", R.string.syk,
                "click", new SettingsItemClick(this, 7),
                "parent", inner);
        ListRows.add("title", R.string.gj,
                "click", new SettingsItemClick(this, 8),
                "parent", inner);

        ViewGroup list = view.findViewById(android.R.id.list);
        list.addView(inner);
    }

    @Override
    public final JSONObject toJson() {
        return JsonUtils.build("v", "a", "l", "2");
    }

    @Override
    public final AdSource getAd() {
        return MiscUtils.sharedNativeAd(this);
    }

    /**
     * Renders the ad into parent and always reports true.
     */
    @Override
    public final boolean shouldShowAd(AdSource ads, ViewGroup parent) {
        MiscUtils.renderAd(this, ads, parent);
        return true;
    }

    @Override
    public final void setup(Fragment fragment, AdSource ads) {
        MiscUtils.detachAdView(fragment, ads);
    }

    @Override
    public final void bindView(View v) {
        MiscUtils.renderInSlot(this, v);
    }

    @Override
    public final void unbindView(View v) {
    }

    /**
     * Asks the ad source to render into parent and always reports true.
     */
    @Override
    public final boolean canRenderAd(AdSource ads, ViewGroup parent) {
        ads.render(this, parent, true);
        return true;
    }
}
