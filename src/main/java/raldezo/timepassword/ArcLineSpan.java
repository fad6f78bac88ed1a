package raldezo.timepassword;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * Marks a time password token; while showArc is set an arc is drawn over it, which tells that its
 * digits are read in reverse.
 */
public final class ArcLineSpan extends ReplacementSpan {
    public final float lineWidth;
    public boolean showArc = true;

    public ArcLineSpan(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if (fm != null) {
            paint.getFontMetricsInt(fm);
        }
        return Math.round(paint.measureText(text, start, end));
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        canvas.drawText(text, start, end, x, y, paint);
        if (showArc) {
            Paint line = new Paint(paint);
            line.setStyle(Paint.Style.STROKE);
            line.setStrokeWidth(lineWidth);
            float width = paint.measureText(text, start, end);
            canvas.drawArc(new RectF(x, top + lineWidth, x + width, y), 180f, 180f, false, line);
        }
    }
}
