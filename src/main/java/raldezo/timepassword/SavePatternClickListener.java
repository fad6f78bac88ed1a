package raldezo.timepassword;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import common.TimePasswordUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import app.adsignals.GalleryUtils;

import io.FileIo;

public final class SavePatternClickListener implements View.OnClickListener
{
    public final TextView patternText;
    public final View anchorView;
    public final TimePasswordFragment2 host;

    public SavePatternClickListener(TimePasswordFragment2 host, View anchorView, TextView textView)
    {
        this.host = host;
        this.anchorView = anchorView;
        this.patternText = textView;
    }

    @Override
    public final void onClick(View v)
    {
        View vw = this.anchorView;
        Context context = vw.getContext();

        CharSequence text = this.patternText.getText();
        int length = text != null ? text.length() : 0;
        if (4 <= length && length <= 8)
        {
            for (int i = 0; i < text.length(); i++)
            {
                char c = text.charAt(i);
                if (!Character.isDigit(c))
                {
                    StringBuilder patternBuilder = new StringBuilder();
                    int end = text.length();
                    SpannableStringBuilder spannable = new SpannableStringBuilder(text);
                    ArcLineSpan[] spans = spannable.getSpans(0, text.length(), ArcLineSpan.class);
                    for (int j = spans.length - 1; j >= 0; j--)
                    {
                        ArcLineSpan span = spans[j];
                        int start = spannable.getSpanStart(span);
                        int spanEnd = spannable.getSpanEnd(span);
                        if (end > spanEnd) patternBuilder.insert(0, text.subSequence(spanEnd, end));
                        if (span.showArc)
                            patternBuilder.insert(0, '^' + text.subSequence(start, spanEnd).toString() + ',');
                        else patternBuilder.insert(0, text.subSequence(start, spanEnd));
                        end = start;
                    }
                    if (end > 0) patternBuilder.insert(0, text.subSequence(0, end));

                    String pattern = patternBuilder.toString().replace(",^", "^");
                    if (pattern.charAt(pattern.length() - 1) == ',')
                        pattern = pattern.substring(0, pattern.length() - 1);

                    List<String> presetPatterns = Arrays.asList("hhmm;mmhh;^hh^mm;ddhh;^mm,MM;hh00mm;HHmm;mmHH;^HH^mm;ddHH;HH00mm".split(";"));
                    if (presetPatterns.contains(pattern))
                    {
                        GalleryUtils.showToast(context, "The pattern is already available.");
                        return;
                    }

                    File file = null;
                    String patternString = null;
                    try
                    {
                        file = new File(context.getFilesDir(), "tpp");
                        if (file.exists()) patternString = FileIo.readFile(new FileInputStream(file));
                    } catch (IOException ignore) { }

                    String patternMd5 = TimePasswordUtils.transformKey(Base64.encodeToString(pattern.getBytes(), Base64.NO_PADDING | Base64.NO_WRAP));
                    int patternIndex = -1;
                    if (!TextUtils.isEmpty(patternString))
                    {
                        int i2 = 0;
                        int found;
                        while ((found = patternString.indexOf(patternMd5 + '=', i2)) != -1)
                        {
                            if (found == 0 || (patternString.charAt(found - 1) == '='))
                            {
                                patternIndex = found;
                                break;
                            }
                            i2 += patternMd5.length() + 1;
                        }
                    }
                    if (patternIndex == -1)
                    {
                        try
                        {
                            FileIo.writeFile(new File(context.getFilesDir(), "tpp"), (patternMd5 + '=').getBytes(StandardCharsets.UTF_8), true);
                        } catch (IOException e) { e.printStackTrace(); }
                    } else if (patternIndex + 1 + patternMd5.length() != patternString.length())
                    {
                        // Move the existing entry to the end so it becomes the most recent one.
                        StringBuilder newPattern = new StringBuilder();
                        if (patternIndex > 0) newPattern.append(patternString.substring(0, patternIndex));
                        newPattern.append(patternString.substring(patternIndex + 1 + patternMd5.length())).append(patternMd5).append('=');
                        try
                        {
                            FileIo.writeFile(new File(context.getFilesDir(), "tpp"), newPattern.toString().getBytes(StandardCharsets.UTF_8), false);
                        } catch (IOException e) { e.printStackTrace(); }
                    }
                    FragmentManager fragmentManager = this.host.requireActivity().getSupportFragmentManager();
                    String tag = this.host.getTag();
                    if (tag != null) fragmentManager.popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    return;
                }
            }
            GalleryUtils.showToast(context, "At least one time component is required.");
        } else {
            GalleryUtils.showToast(context, "4-8 characters are required.");
        }
    }
}
