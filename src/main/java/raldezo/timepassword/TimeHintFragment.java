/*
 * Shows sample time passwords for one pattern, with a column of times, a column of the matching
 * passwords, the pattern itself and a button to continue. The pattern arrives as argument "p", and
 * an "HH" in it switches the time column to 24-hour display. Five random timestamps are made once
 * per view and used for both columns, so each password line sits beside its time line. A broadcast
 * receiver is registered when the view is created and unregistered when it is destroyed. The
 * NativeAdRenderer methods hand ad placement to MiscUtils.
 */
package raldezo.timepassword;

import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import ads.list.AdSource;
import ads.list.NativeAdRenderer;

import com.anythink.basead.ui.IndexedClickListener;
import com.google.android.gms.internal.measurement.AppUtils;
import com.google.android.gms.internal.measurement.MiscUtils;

import common.TimePasswordUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.json.JSONObject;

import json.JsonUtils;

import qt.door.R;

import app.audio.ComponentReceiver;

import app.utils.CommonUtils;

import app.ui.UiHelper;

public class TimeHintFragment extends Fragment implements NativeAdRenderer
{
    public final ComponentReceiver timeReceiver = new ComponentReceiver(15, this);

    public TimeHintFragment()
    {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return UiHelper.inflateList(inflater, container, R.layout.tpl, 0);
    }

    @Override
    public final void onViewCreated(final View view, Bundle savedInstanceState)
    {
        String pattern = (String)getArguments().get("p");

        // Seeded from the clock, so each time the view is created it shows a different set of
        // sample times.
        Random random = new Random(System.currentTimeMillis());
        Calendar calendar = Calendar.getInstance();
        // Five sample times: one uses hour argument 0, two use ints picked with bounds 1 and 11,
        // and two use ints picked with bounds 13 and 23. The first picks are passed into the
        // second pick.
        long time0 = TimePasswordUtils.randomTimeMillis(0, calendar, random);
        int[] amHours = TimePasswordUtils.pickRandomInts(1, 11, random, null);
        long time1 = TimePasswordUtils.randomTimeMillis(amHours[0], calendar, random);
        long time2 = TimePasswordUtils.randomTimeMillis(amHours[1], calendar, random);
        int[] pmHours = TimePasswordUtils.pickRandomInts(13, 23, random, amHours);
        long time3 = TimePasswordUtils.randomTimeMillis(pmHours[0], calendar, random);
        long time4 = TimePasswordUtils.randomTimeMillis(pmHours[1], calendar, random);
        long[] timestamps = new long[]{time0, time1, time2, time3, time4};

        TextView hoursTextView = view.findViewById(R.id.text);
        boolean is24Hour = pattern.contains("HH");
        // The mode flag and the timestamps are kept on the view as tags, keyed by view ids, next
        // to the click listener set below.
        hoursTextView.setTag(R.id.text, is24Hour);
        hoursTextView.setTag(R.id.text2, timestamps);
        this.updateTimeText(hoursTextView, is24Hour, timestamps);
        hoursTextView.setOnClickListener(new IndexedClickListener(7, this));

        TextView passwordTextView = view.findViewById(R.id.text2);
        // The heading is scaled to 40% of the current text size. After it come one password line
        // for now and one per timestamp, giving seven lines that match the title, "Now" and the
        // five times of the time column.
        SpannableStringBuilder text = new SpannableStringBuilder(getString(R.string.tpb));
        text.setSpan(new AbsoluteSizeSpan((int)(passwordTextView.getTextSize() * 0.4f)), 0, text.length(), 0);
        text.append(System.lineSeparator()).append(AppUtils.timePassword(System.currentTimeMillis(), pattern));
        for (long time : timestamps)
        {
            text.append(System.lineSeparator()).append(AppUtils.timePassword(time, pattern));
        }
        passwordTextView.setText(text);
        // Shrink the text until it fits into the available width.
        final float maxWidth = Resources.getSystem().getDisplayMetrics().widthPixels * 0.5f * 0.9f;
        int[] minSize = null;
        int[] textSize;
        while (true)
        {
            textSize = UiHelper.measureView(passwordTextView);
            // The first measurement is the starting size, kept so heights can be compared after
            // shrinking.
            if (minSize == null) minSize = textSize;
            if (textSize[0] <= maxWidth) break;
            // Each pass lowers the size by one scaled pixel (scaledDensity px) and measures again.
            passwordTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, passwordTextView.getTextSize() - 1 * passwordTextView.getContext().getResources().getDisplayMetrics().scaledDensity);
        }
        // The height lost by shrinking is given back as extra spacing spread over the seven lines.
        // For example, 700 px shrinking to 630 px adds 10 px per line.
        int lineSpacing = minSize[1] - textSize[1];
        if (lineSpacing > 0) passwordTextView.setLineSpacing(lineSpacing / 7.0f, 1.0f);

        Context context = this.requireActivity();
        String[] actions = {"android.intent.action.TIME_TICK", "android.intent.action.TIME_SET",
                "android.intent.action.TIMEZONE_CHANGED", "android.intent.action.SCREEN_ON"};
        IntentFilter intentFilter = new IntentFilter();
        for (String action : actions) intentFilter.addAction(action);
        // Highest priority, covering the minute tick, clock changes, time-zone changes and
        // screen-on.
        intentFilter.setPriority(Integer.MAX_VALUE);
        context.registerReceiver(this.timeReceiver, intentFilter);

        hoursTextView = view.findViewById(R.id.text3);
        hoursTextView.setText(AppUtils.patternText(pattern, CommonUtils.dpToPx(view.getContext(), 1)));

        // Mode 0 of the listener moves on to the next step with this pattern.
        view.findViewById(R.id.button).setOnClickListener(new TimePasswordClickListener(this, pattern, 0));
    }

    @Override
    public final void onDestroyView()
    {
        super.onDestroyView();
        // Matches the registration in onViewCreated. Unregistering a receiver that is not
        // registered throws, so the two calls must stay paired.
        requireActivity().unregisterReceiver(timeReceiver);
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

    public final void updateTimeText(TextView textView, boolean is24Hour, long[] timestamps)
    {
        // Locale.US fixes the markers as "AM" and "PM", which the search below depends on.
        DateFormat dateFormat = new SimpleDateFormat(is24Hour ? "HH:mm" : "hh:mm a", Locale.US);
        Date date = new Date();

        // The lines are the title, "Now" and then each timestamp, joined by the platform line
        // separator.
        String title = getString(R.string.tpa);
        StringBuilder text = MiscUtils.builder(title);
        text.append(System.lineSeparator()).append("Now");
        for (long time : timestamps)
        {
            date.setTime(time);
            text.append(System.lineSeparator()).append(dateFormat.format(date));
        }

        SpannableString styledText = new SpannableString(text);
        styledText.setSpan(new RelativeSizeSpan(0.45f), 0, title.length(), 0);
        if (!is24Hour)
        {
            int separatorLength = System.lineSeparator().length();

            String builderText = text.toString();
            List<Integer> indexes = new ArrayList<>();
            String[] amPm = new String[]{"AM", "PM"};
            // Collects the start index of every "AM" and "PM" in the built text.
            for (String marker : amPm)
            {
                int from = 0;
                while (from < builderText.length() && (from = builderText.indexOf(marker, from)) != -1)
                {
                    indexes.add(from);
                    from += 2;
                }
            }
            for (int index : indexes)
            {
                // Shrinks each marker and the line separator after it to 25%. Math.min clamps the
                // last marker, which has no separator after it. For example, the line "09:41 AM"
                // gets the span over "AM" and the newline that follows.
                styledText.setSpan(new RelativeSizeSpan(0.25f), index, Math.min(index + 2 + separatorLength, text.length()), 0);
            }
        }
        // The sibling text4 is then set to the other mode's number: "12" while in 24-hour mode and
        // "24" otherwise.
        textView.setText(styledText);
        ((TextView)((View)textView.getParent()).findViewById(R.id.text4)).setText((is24Hour ? "12" : "24"));
    }

    @Override
    public final boolean canRenderAd(AdSource adSource, ViewGroup viewGroup)
    {
        // Renders the ad into the given group and reports it as handled.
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
    public final void unbindView(View view)
    {
        // Places the ad view below R.id.button with its bottom on the parent (id 0) and 16 dp
        // margins.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)view.getLayoutParams();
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
