/*
 * Checks a pattern typed into the editor, turns its styled spans into a pattern string and saves
 * it unless it matches a built-in pattern. Saved patterns live in the file "tpp" in the app's
 * files directory. Each record there is the transformed Base64 of a pattern followed by '=', and
 * TimePasswordFragment reads the newest records from the end of the file. Saving a pattern that is
 * already stored moves its record to the end instead of adding a duplicate. Once the file step is
 * done, the editor fragment is popped off the back stack by its tag.
 */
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
    public final PatternEditorFragment host;

    public SavePatternClickListener(PatternEditorFragment host, View anchorView, TextView patternText)
    {
        this.host = host;
        this.anchorView = anchorView;
        this.patternText = patternText;
    }

    @Override
    public final void onClick(View v)
    {
        View anchor = this.anchorView;
        Context context = anchor.getContext();

        CharSequence text = this.patternText.getText();
        int length = text != null ? text.length() : 0;
        // Only 4 to 8 characters pass. A null text counts as length 0 and gets the length toast.
        if (4 <= length && length <= 8)
        {
            // The save path runs at the first non-digit character and returns from there. A text
            // made only of digits falls through to the time-component toast after the loop.
            for (int i = 0; i < text.length(); i++)
            {
                char c = text.charAt(i);
                if (!Character.isDigit(c))
                {
                    StringBuilder patternBuilder = new StringBuilder();
                    int end = text.length();
                    SpannableStringBuilder spannable = new SpannableStringBuilder(text);
                    ArcLineSpan[] spans = spannable.getSpans(0, text.length(), ArcLineSpan.class);
                    // Rebuilds the pattern from right to left. Plain text between spans is
                    // inserted as it is, and an arc span's text is wrapped as '^' + text + ','.
                    // Example: "hhmm" with one arc span over "mm" gives "^mm,", then "hh^mm,",
                    // which is trimmed below to "hh^mm".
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

                    // Replacing ",^" removes the comma between adjacent arc groups, so "^hh,^mm,"
                    // becomes "^hh^mm,". The trailing comma is then cut.
                    String pattern = patternBuilder.toString().replace(",^", "^");
                    if (pattern.charAt(pattern.length() - 1) == ',')
                        pattern = pattern.substring(0, pattern.length() - 1);

                    // Built-in patterns in both their 12-hour and 24-hour spelling. A match is
                    // reported to the user and nothing is written.
                    List<String> presetPatterns = Arrays.asList("hhmm;mmhh;^hh^mm;ddhh;^mm,MM;hh00mm;HHmm;mmHH;^HH^mm;ddHH;HH00mm".split(";"));
                    if (presetPatterns.contains(pattern))
                    {
                        GalleryUtils.showToast(context, "The pattern is already available.");
                        return;
                    }

                    File file = null;
                    String savedPatterns = null;
                    try
                    {
                        file = new File(context.getFilesDir(), "tpp");
                        // A read failure is swallowed and leaves savedPatterns null, so the
                        // pattern is then appended as a new record.
                        if (file.exists()) savedPatterns = FileIo.readFile(new FileInputStream(file));
                    } catch (IOException ignore) { }

                    String encodedPattern = TimePasswordUtils.transformKey(Base64.encodeToString(pattern.getBytes(), Base64.NO_PADDING | Base64.NO_WRAP));
                    int patternIndex = -1;
                    if (!TextUtils.isEmpty(savedPatterns))
                    {
                        int from = 0;
                        int found;
                        // A hit counts only when it starts the file or directly follows a '='.
                        // This way the encoded pattern must be a whole record, not the tail of a
                        // longer one.
                        while ((found = savedPatterns.indexOf(encodedPattern + '=', from)) != -1)
                        {
                            if (found == 0 || (savedPatterns.charAt(found - 1) == '='))
                            {
                                patternIndex = found;
                                break;
                            }
                            from += encodedPattern.length() + 1;
                        }
                    }
                    // If the record is not found, one record is appended. If it is found but is
                    // not the last one, the file is rewritten with the record moved to the end. If
                    // it is already last, no write is needed.
                    if (patternIndex == -1)
                    {
                        try
                        {
                            // Write errors are only printed, and the editor still closes below.
                            FileIo.writeFile(new File(context.getFilesDir(), "tpp"), (encodedPattern + '=').getBytes(StandardCharsets.UTF_8), true);
                        } catch (IOException e) { e.printStackTrace(); }
                    } else if (patternIndex + 1 + encodedPattern.length() != savedPatterns.length())
                    {
                        // Move the existing entry to the end so it becomes the most recent one.
                        StringBuilder reordered = new StringBuilder();
                        // Keeps the text before and after the old record, then appends that
                        // record. For example, "A=B=C=" with B found becomes "A=C=B=".
                        if (patternIndex > 0) reordered.append(savedPatterns.substring(0, patternIndex));
                        reordered.append(savedPatterns.substring(patternIndex + 1 + encodedPattern.length())).append(encodedPattern).append('=');
                        try
                        {
                            FileIo.writeFile(new File(context.getFilesDir(), "tpp"), reordered.toString().getBytes(StandardCharsets.UTF_8), false);
                        } catch (IOException e) { e.printStackTrace(); }
                    }
                    FragmentManager fragmentManager = this.host.requireActivity().getSupportFragmentManager();
                    String tag = this.host.getTag();
                    // Pops this editor and everything above it. With no tag nothing is popped and
                    // the editor stays open.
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
