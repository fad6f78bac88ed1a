/*
 * Applies a fixed letter spacing, in ems, to both drawing and measuring, so the text is laid out
 * at the same width it is drawn.
 */
package app.ui;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class LetterSpacingSpan extends MetricAffectingSpan {
    public final float spacing = 0.01785714f;

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setLetterSpacing(this.spacing);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        paint.setLetterSpacing(this.spacing);
    }
}
