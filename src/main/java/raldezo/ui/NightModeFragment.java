package raldezo.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import ads.list.AdSource;
import ads.list.NativeAdRenderer;
import app.ui.UiHelper;
import json.JsonUtils;
import prefs.AppPrefs;
import support.ListRows;

import com.google.android.gms.internal.measurement.MiscUtils;


import org.json.JSONObject;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;

import qt.door.R;

public class NightModeFragment
        extends Fragment
        implements NativeAdRenderer, View.OnClickListener {

    public CheckedTextView selectedView;

    public static void applyNightMode(int setting) {
        // -1 follows the system, 3 follows battery saver on older releases
        int[] modes = new int[]{
                Build.VERSION.SDK_INT >= 29 ? -1 : 3,
                1,
                2
        };

        int mode = modes[setting];
        AppCompatDelegate.setDefaultNightMode(mode);
    }

    @Override
    public final void bindView(View view) {
        MiscUtils.renderInSlot(this, view);
    }

    @Override
    public final void setup(
            Fragment fragment,
            AdSource ad
    ) {
        MiscUtils.detachAdView(fragment, ad);
    }

    @Override
    public final void unbindView(View view) {
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        ViewGroup scrollableContent = UiHelper.createScrollContainer(inflater.getContext());
        ViewGroup listView = (ViewGroup) scrollableContent.getChildAt(0);

        ListRows.add("title", R.string.dns, "summary", R.string.dnl, "tag", "0", "class", "C1", "parent",
                listView, "click", this);
        ListRows.add("title", R.string.dnd, "tag", "1", "class", "C1", "parent", listView, "click", this);
        ListRows.add("title", R.string.dnn, "tag", "2", "class", "C1", "parent", listView, "click", this);
        selectedView = null;
        CheckedTextView view = (CheckedTextView) listView.findViewWithTag(
                Integer.toString(AppPrefs.getSettings(
                        listView.getContext(),
                        "dn"
                ).getInt("dn", 0))
        );

        if (view != null && view != selectedView) {
            if (selectedView != null) {
                selectedView.setChecked(false);
            }
            selectedView = view;
            selectedView.setChecked(true);
        }

        return UiHelper.inflateToolbarPage(
                this,
                inflater,
                container,
                R.layout.ct,
                scrollableContent,
                R.string.dn,
                null
        );
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        selectedView = null;
    }

    @Override
    public final boolean canRenderAd(
            AdSource ad,
            ViewGroup parent
    ) {
        ad.render(
                this,
                parent,
                true
        );
        return true;
    }

    @Override
    public final void onClick(View itemView) {
        CheckedTextView currentView = (CheckedTextView) itemView;

        if (currentView != null && currentView != selectedView) {
            if (selectedView != null) {
                selectedView.setChecked(false);
            }

            selectedView = currentView;
            selectedView.setChecked(true);

            Context context = itemView.getContext();
            int mode = Integer.parseInt((String) itemView.getTag());
            AppPrefs.putValue(context, "dn", "dn", mode);
            applyNightMode(mode);
        }
    }

    @Override
    public final JSONObject toJson() {

        TypedArray array = requireActivity().obtainStyledAttributes(
                new int[]{R.attr.listPreferredItemPaddingStart}
        );

        float padding = array.getDimension(
                0,
                0.0F
        );
        array.recycle();

        return JsonUtils.build(
                "", "0",
                "", MiscUtils.surround(
                        (int) padding,
                        "", ""
                )
        );
    }

    @Override
    public final AdSource getAd() {
        return MiscUtils.sharedNativeAd(this);
    }

    @Override
    public final boolean shouldShowAd(
            AdSource ad,
            ViewGroup parent
    ) {
        MiscUtils.renderAd(this, ad, parent);
        return true;
    }
}
