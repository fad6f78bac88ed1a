/*
 * Lists time-password patterns as chips in a ConstraintLayout Flow and lets the user pick one and
 * continue to TimeHintFragment. The list holds two built-in patterns by default. Once the "u"
 * setting in "tp" is above zero, it holds six built-ins plus the newest patterns the editor saved
 * in "tpp". Patterns missing from patternStore.unlockedPatterns show a lock and cannot be checked,
 * and savePattern followed by selectChip unlocks one. Patterns are stored and compared in "hh"
 * form and shown in "HH" form when the device uses 24-hour time.
 */
package raldezo.timepassword;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import ads.list.AdSource;
import ads.list.ContentHost;
import ads.list.DialogManager;
import ads.list.NativeAdRenderer;

import com.google.android.gms.internal.measurement.AppUtils;
import com.google.android.gms.internal.measurement.MiscUtils;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.chip.Chip;

import common.TimePasswordUtils;

import json.JsonUtils;

import patterns.PatternStore;

import services.AppServices;

import io.FileIo;

import app.utils.CommonUtils;

import app.ui.UiHelper;

import widget.ChipGroupWrapper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import qt.door.R;

public class TimePasswordFragment extends Fragment implements NativeAdRenderer, ContentHost
{
    public String selectedPattern;
    public PatternStore patternStore;

    public TimePasswordFragment()
    {
    }

    public final boolean allowsBack()
    {
        return true;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return UiHelper.inflateList(inflater, container, R.layout.tp, 1);
    }

    @Override
    public final void onViewCreated(final View view, Bundle savedInstanceState)
    {
        // Restores the "hh" form of the last selection written by onSaveInstanceState.
        if (savedInstanceState != null) selectedPattern = savedInstanceState.getString("s");

        // Created anew for each view and dropped in onDestroyView, so it is only valid while the
        // view exists.
        patternStore = new PatternStore(view.getContext(), "tpu", "hhmm;mmhh");

        boolean is24hours = DateFormat.is24HourFormat(view.getContext());

        String pattern = "hhmm;mmhh";
        if (prefs.AppPrefs.getSettings(requireActivity(), "tp").getInt("u", 0) > 0)
        {
            StringBuilder allPatterns = new StringBuilder("hhmm;mmhh;^hh^mm;ddhh;^mm,MM;hh00mm;");

            Context context = requireActivity();
            Point size = new Point();
            ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealSize(size);
            int screenSize = Math.max(size.x, size.y);
            float unit = CommonUtils.dpToPx(context, 100);
            // The number of saved patterns to show comes from the longer real screen side in 100
            // dp units. Over 8 units gives 4, over 7 gives 3, over 6 gives 2, and anything else
            // gives 1. For example, 2400 px at density 3 is exactly 8 units, so the result is 3.
            int rows = screenSize > unit * 8 ? 4 :
                       (screenSize > unit * 7 ? 3 :
                        (screenSize > unit * 6 ? 2 : 1));

            List<String> patternList = new ArrayList<>();
            String patterns = null;
            try
            {
                File file = new File(context.getFilesDir(), "tpp");
                if (file.exists()) patterns = FileIo.readFile(new FileInputStream(file));
            }
            catch (IOException ignore) { }

            // Saved entries are encoded records, each terminated by '='; read the newest ones first.
            if (!TextUtils.isEmpty(patterns))
            {
                int lastDivider = -1;
                // Walks the '=' separators from the end, taking the text between two separators as
                // one record. Empty records between adjacent separators, and any text after the
                // last separator, are skipped. For example, "A=B=C=" yields C, then B, then A once
                // no '=' is left before it.
                for (int i = patterns.length(); i != -1;)
                {
                    i = patterns.lastIndexOf('=', i);
                    if (i != -1)
                    {
                        int subStart = i + 1;
                        if (subStart < lastDivider)
                        {
                            String substring = TimePasswordUtils.transformKey(patterns.substring(subStart, lastDivider));
                            patternList.add(new String(Base64.decode(substring, Base64.NO_PADDING | Base64.NO_WRAP)));
                            // Stops as soon as the row count of records is collected.
                            if (patternList.size() >= rows) break;
                        }
                        lastDivider = i;
                        i -= 1;
                    }
                    else if (lastDivider > 0)
                    {
                        // With no separator before the earliest remaining record, that record
                        // starts at index 0.
                        String sub = TimePasswordUtils.transformKey(patterns.substring(0, lastDivider));
                        patternList.add(new String(Base64.decode(sub, Base64.NO_PADDING | Base64.NO_WRAP)));
                        break;
                    }
                }
            }
            // Reversed so the kept records appear oldest first, after the built-ins.
            Collections.reverse(patternList);
            StringBuilder recent = new StringBuilder();
            for (Iterator<String> iterator = patternList.iterator(); iterator.hasNext();)
            {
                recent.append(iterator.next());
                if (iterator.hasNext()) recent.append(";");
            }
            allPatterns.append(recent.toString());
            // With no saved records this string ends in ';', which split drops, so no empty chip
            // appears.
            pattern = allPatterns.toString();
        }

        // On 24-hour devices every "hh" is shown as "HH", and the chip tags keep this form.
        if (is24hours) pattern = pattern.replace("hh", "HH");
        String[] timePatterns = pattern.split(";");

        final ArrayList<Chip> chips = new ArrayList<>();

        Flow flow = view.findViewById(R.id.flow);
        ChipGroupWrapper wrapper = new ChipGroupWrapper(flow);
        float spacing = CommonUtils.dpToPx(view.getContext(), 2);

        for (String timePattern : timePatterns)
        {
            Chip chip = new Chip(view.getContext(), null, R.attr.chip3);
            chip.setText(AppUtils.patternText(timePattern, spacing));
            chip.setTag(timePattern);

            // The lock check uses the "hh" form, since unlocked entries are stored that way.
            if (!patternStore.unlockedPatterns.contains(timePattern.replace("HH", "hh")))
            {
                chip.setChipIconResource(R.drawable.ic_lock);
                chip.setChipIconTint(ColorStateList.valueOf(chip.getCurrentTextColor()));
                chip.setChipIconVisible(true);
                // Stays non-checkable until selectChip makes it checkable.
                chip.setCheckable(false);
            }
            // Re-checks the remembered selection.
            if (timePattern.replace("HH", "hh").equals(this.selectedPattern)) chip.setChecked(true);

            wrapper.addChild(chip);
            chips.add(chip);
        }

        // Only the two-pattern list gets the hint text. The extended list, which has at least six
        // entries, gets the add button instead.
        if (timePatterns.length <= 2)
        {
            Context context = view.getContext();
            TextView textView = new TextView(context);
            textView.setText(R.string.tpm);
            textView.setGravity(Gravity.CENTER_HORIZONTAL);
            textView.setTypeface(null, Typeface.ITALIC);
            textView.setEnabled(false);
            wrapper.addChild(textView);
            textView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            Context context = view.getContext();
            MaterialButton button = new MaterialButton(context, null, R.attr.borderlessButtonStyle);
            button.setIcon(AppUtils.getDrawable(context, R.drawable.ic_add2));
            button.setIconSize(Math.round(CommonUtils.dpToPx(context, 32)));
            button.setIconPadding(0);
            button.setIconTint(ColorStateList.valueOf(CommonUtils.getThemeColor(context, android.R.attr.textColorPrimary)));
            button.setMinimumWidth(0);
            button.setMinWidth(0);
            button.setOnClickListener(new ButtonClickListener(this, 1));
            wrapper.addChild(button);
        }

        // The wrapper's children are the ids Flow lays out, in order. The click listener and
        // selectChip later read the same ids back from the flow.
        ArrayList<Integer> children = (ArrayList<Integer>)wrapper.children;
        int[] referencedIds = new int[children.size()];
        for (int i = 0; i < children.size(); i++) referencedIds[i] = children.get(i);
        flow.setReferencedIds(referencedIds);

        // One mode-1 listener is shared by all chips and holds all of them, so a click can uncheck
        // the others.
        TimePasswordClickListener clickListener = new TimePasswordClickListener(this, chips, 1);
        for (Chip chip : chips)
        {
            chip.setOnClickListener(clickListener);
        }

        MaterialButtonToggleGroup toggleButton = view.findViewById(R.id.group);
        // The toggle starts on the device's 12-hour or 24-hour setting.
        int checkedId = is24hours ? R.id.button3 : R.id.button2;
        toggleButton.check(checkedId);
        toggleButton.addOnButtonCheckedListener(new ChipToggleListener(this, chips));

        // Mode 2 continues with whichever chip is checked.
        view.findViewById(R.id.button).setOnClickListener(new TimePasswordClickListener(this, view, 2));
        view.findViewById(R.id.image).setOnClickListener(new ButtonClickListener(this, 0));
    }

    @Override
    public final void savePattern(String pattern)
    {
        PatternStore store = this.patternStore;
        Context context = requireActivity();
        // Marks the pattern unlocked in memory and appends one record to "tpu", encoded the same
        // way as the editor's "tpp" records. This must run before selectChip, or the chip click
        // would show the locked dialog instead of selecting.
        String normalized = pattern.replace("HH", "hh");
        store.unlockedPatterns.add(normalized);
        String record = TimePasswordUtils.transformKey(Base64.encodeToString(normalized.getBytes(), Base64.NO_PADDING | Base64.NO_WRAP)) + "=";
        try
        {
            FileIo.writeFile(new File(context.getFilesDir(), "tpu"), record.getBytes(StandardCharsets.UTF_8), true);
        }
        catch (IOException e) { e.printStackTrace(); }
    }

    @Override
    public final void selectChip(String pattern)
    {
        Chip foundChip = null;
        if (getView() != null)
        {
            Flow flow = getView().findViewById(R.id.flow);
            View parent = (View)flow.getParent();
            int[] referencedIds = flow.getReferencedIds();
            for (int referencedId : referencedIds)
            {
                View view = parent.findViewById(referencedId);
                // Matches the chip tag exactly, so the caller must pass the displayed form, which
                // is "HH" on 24-hour devices.
                if (view instanceof Chip && pattern.equals(view.getTag()))
                {
                    foundChip = (Chip)view;
                    break;
                }
            }
        }
        // With no view or no matching chip, nothing happens.
        if (foundChip == null) return;

        foundChip.setChipIcon(null);
        foundChip.setChipIconVisible(false);
        foundChip.setCheckable(true);
        // The click runs the shared mode-1 listener, which checks the chip only if the pattern is
        // already in unlockedPatterns.
        foundChip.callOnClick();
    }

    @Override
    public final void onDestroyView()
    {
        super.onDestroyView();
        // Cleared so the store is not used after the view is gone.
        patternStore = null;
    }

    @Override
    public final JSONObject toJson()
    {
        return JsonUtils.build("", "", "", "");
    }

    @Override
    public final AdSource getAd()
    {
        return MiscUtils.sharedNativeAd(this);
    }

    public final void showMessage(Spanned message, String string)
    {
        ((DialogManager)AppServices.instance.dialogManager).showMessage(this, message, string);
    }

    @Override
    public final boolean canRenderAd(AdSource adSource, ViewGroup viewGroup)
    {
        adSource.render(this, viewGroup, true);
        return true;
    }

    @Override
    public final boolean shouldShowAd(AdSource adSource, ViewGroup viewGroup)
    {
        MiscUtils.renderAd(this, adSource, viewGroup);
        return true;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState)
    {
        String pattern = selectedPattern;
        // Only a non-null selection is saved, and onViewCreated reads it back from "s".
        if (pattern != null) outState.putString("s", pattern);
    }

    @Override
    public final void unbindView(View view)
    {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)view.getLayoutParams();
        // Places the ad view below R.id.button with its bottom on the parent (id 0) and 16 dp
        // margins.
        params.topToBottom = R.id.button;
        params.bottomToBottom = 0;
        params.topMargin = params.bottomMargin = CommonUtils.dpToPxRounded(view.getContext(), 16);
    }

    @Override
    public final void bindView(View view)
    {
        MiscUtils.renderInSlot(this, view);
    }

    @Override
    public final void setup(Fragment fragment, AdSource adSource)
    {
        MiscUtils.detachAdView(fragment, adSource);
    }
}
