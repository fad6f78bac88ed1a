package raldezo.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import ads.list.AdSource;
import ads.list.NativeAdRenderer;
import app.ui.UiHelper;
import appcompat.LocaleStore;
import appcompat.ThemeDelegate;
import appcompat.ThemeDelegateImpl;
import collection.CompactSet;
import collection.CompactSetIterator;
import json.JsonUtils;
import preference.PreferenceFactory;
import prefs.AccountUtils;

import com.google.android.gms.internal.measurement.s5_2;

import java.lang.ref.WeakReference;
import java.util.Locale;

import org.json.JSONObject;

import androidx.fragment.app.Fragment;

import qt.door.R;

public class NightModeFragment
        extends Fragment
        implements NativeAdRenderer, View.OnClickListener {

    public CheckedTextView selectedView;

    public static void applyNightMode(int applied) {
        // -1 follows the system, 3 follows battery saver on older releases
        int[] modes = new int[]{
                Build.VERSION.SDK_INT >= 29 ? -1 : 3,
                1,
                2
        };

        int mode = modes[applied];
        LocaleStore applicationLocales = ThemeDelegate.localeStore;

        if (mode != -1 && mode != 0 && mode != 1 && mode != 2 && mode != 3) {
            Log.d("AppCompatDelegate", "setDefaultNightMode() called with an unknown mode");
        } else if (ThemeDelegate.defaultNightMode != mode) {
            ThemeDelegate.defaultNightMode = mode;
            synchronized (ThemeDelegate.lock) {
                CompactSet delegates = ThemeDelegate.activeDelegates;
                CompactSetIterator iterator = new CompactSetIterator(delegates);
                while (iterator.hasNext()) {
                    ThemeDelegate delegate =
                            (ThemeDelegate) ((WeakReference) iterator.next())
                                    .get();
                    if (delegate != null) {
                        ((ThemeDelegateImpl) delegate).applyDayNight(true, true);
                    }
                }
            }
        }
    }

    @Override
    public final void bindView(View view) {
        s5_2.c(this, view);
    }

    @Override
    public final void setup(
            Fragment fragment,
            AdSource ad
    ) {
        s5_2.d(fragment, ad);
    }

    @Override
    public final void unbindView(View view) {
    }

    @Override
    public final View e0(
            LayoutInflater inflater,
            ViewGroup container
    ) {
        ViewGroup scrollableContent = UiHelper.createScrollContainer(inflater.getContext());
        ViewGroup listView = (ViewGroup) scrollableContent.getChildAt(0);

        PreferenceFactory.create("title", R.string.dns, "summary", R.string.dnl, "tag", "0", "class", "", "parent",
                listView, "click", this);
        PreferenceFactory.create("title", R.string.dnd, "tag", "1", "class", "", "parent", listView, "click", this);
        PreferenceFactory.create("title", R.string.dnn, "tag", "2", "class", "", "parent", listView, "click", this);
        selectedView = null;
        CheckedTextView view = (CheckedTextView) listView.findViewWithTag(
                Integer.toString(AccountUtils.getSettings(
                        listView.getContext(),
                        ""
                ).getInt("", 0))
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
    public final void g0() {
        U = true;
        selectedView = null;
    }

    @Override
    public final boolean canRenderAd(
            AdSource ad,
            ViewGroup parent
    ) {
        ad.attach(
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
            AccountUtils.putValue(context, "", "", mode);
            applyNightMode(mode);
        }
    }

    @Override
    public final JSONObject toJson() {

        TypedArray array = s0().obtainStyledAttributes(
                new int[]{R.attr.listPreferredItemPaddingStart}
        );

        float padding = array.getDimension(
                0,
                0.0F
        );
        array.recycle();
        Locale locale = Locale.US;

        return JsonUtils.build(
                "", "0",
                "", s5_2.p(
                        (int) padding,
                        "", ""
                )
        );
    }

    @Override
    public final AdSource getAd() {
        return s5_2.a(this);
    }

    @Override
    public final boolean shouldShowAd(
            AdSource ad,
            ViewGroup parent
    ) {
        s5_2.g(this, ad, parent);
        return true;
    }
}
