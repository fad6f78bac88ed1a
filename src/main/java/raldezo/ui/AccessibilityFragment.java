package raldezo.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ads.list.AdSource;
import ads.list.NativeAdRenderer;
import app.gallery.DialogClickListener;
import app.ui.UiHelper;
import json.JsonUtils;
import support.ListRows;
import app.utils.CommonUtils;

import com.google.android.gms.internal.measurement.MiscUtils;


import org.json.JSONObject;

import raldezo.app.A11yService;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import qt.door.R;

public class AccessibilityFragment
        extends Fragment
        implements NativeAdRenderer {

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
        listView.setTag("");
        ListRows.add("title", "Accessibility settings", "parent", listView, "click",
                new com.anythink.basead.ui.IndexedClickListener(10, this));
        ListRows.add("title", R.string.sb, "tag", "sb", "class", "S1", "parent", listView);

        return UiHelper.inflateToolbarPage(
                this,
                inflater,
                container,
                R.layout.ct,
                scrollableContent,
                R.string.gj,
                null
        );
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
    public final void onResume() {
        super.onResume();
        View view = getView();
        if (view != null && Build.VERSION.SDK_INT >= 31) {
            View serviceSwitch = view.findViewWithTag("sb");
            Context context = view.getContext();
            serviceSwitch.setEnabled(
                    CommonUtils.isAccessibilityServiceEnabled(
                            context,
                            A11yService.class,
                            "enabled_accessibility_services"
                    )
            );
        }
    }

    @Override
    public final JSONObject toJson() {
        return JsonUtils.build("", "", "", "");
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

    public static class AccessibilityDialogFragment
            extends DialogFragment {

        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
            builder.setTitle("Enable Accessibility");
            builder.setMessage("This app uses Accessibility API to keep the lock screen secure during phone calls.\n\nNo data is collected or shared.");
            DialogClickListener dialogClickListener = new DialogClickListener(4, this);
            builder.setPositiveButton("Continue", dialogClickListener);
            builder.setNegativeButton("Cancel", null);
            return builder.create();
        }
    }
}
