package raldezo.timepassword;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

/**
 * Draws its text with an arc line under it, the mark of a reversed token ("xx: 12 => 21");
 * showArc switches the arc on and off.
 */
public final class ArcLineSpan extends ReplacementSpan {

    public final float lineWidth;
    public boolean showArc = true;

    public ArcLineSpan(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if (fm != null) paint.getFontMetricsInt(fm);
        return Math.round(paint.measureText(text, start, end));
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        canvas.drawText(text, start, end, x, y, paint);
        if (showArc) {
            float right = x + paint.measureText(text, start, end);
            Paint.Style style = paint.getStyle();
            float strokeWidth = paint.getStrokeWidth();
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(lineWidth);
            // The lower half of an oval from the baseline at both ends down into the descent
            canvas.drawArc(x + lineWidth, 2 * y - bottom, right - lineWidth, bottom - lineWidth, 0, 180, false, paint);
            paint.setStyle(style);
            paint.setStrokeWidth(strokeWidth);
        }
    }
}
