/*
 * A clickable text span whose behaviour is set by kind. Kinds 0 and 1 forward the click to the
 * target View.OnClickListener and draw without underline. Any other kind takes a TextView target,
 * toggles showArc on the ArcLineSpan covering this span's range, and keeps ClickableSpan's default
 * link styling.
 */
package app.ui;

import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import raldezo.timepassword.ArcLineSpan;

public final class SpanClickAction extends ClickableSpan {

    public final Object target;
    public final int kind;

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                ((View.OnClickListener) target).onClick(view);
                return;
            case 1: {
                ((View.OnClickListener) target).onClick(view);
                return;
            }
            default: {
                TextView textView = (TextView) target;
                SpannableStringBuilder spannable = new SpannableStringBuilder(textView.getText());
                // The copy keeps this span, so its start and end locate the ArcLineSpan; at least
                // one must overlap, or indexing [0] throws.
                ArcLineSpan span = spannable.getSpans(spannable.getSpanStart(this), spannable.getSpanEnd(this), ArcLineSpan.class)[0];
                boolean showArc = span.showArc;
                span.showArc = !showArc;
                // Setting the copied text back makes the TextView redraw with the toggled span.
                textView.setText(spannable);
                return;
            }
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        switch (kind) {
            case 0: {
                ds.setUnderlineText(false);
                return;
            }
            case 1: {
                ds.setUnderlineText(false);
                return;
            }
            default: {
                super.updateDrawState(ds);
                return;
            }
        }
    }

    public SpanClickAction(int kind, Object target) {
        super();
        this.kind = kind;
        this.target = target;
    }
}
