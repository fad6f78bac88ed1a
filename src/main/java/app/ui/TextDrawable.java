/*
 * Draws a short text label centred in a square drawable, with text size and square side read from
 * an optional trailing word of the label. Defaults are 18 sp text in a 24 dp square. The square is
 * fixed as the bounds in the constructor, and intrinsic width and height report the current
 * bounds. Alpha, colour filter and tint all go straight to the one Paint.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import strings.StringUtils;

import app.utils.CommonUtils;

public final class TextDrawable extends Drawable {

    public final String label;
    public final Paint paint;

    public TextDrawable(Context context, String label) {
        Resources resources = context.getResources();
        // an optional last word holds size options: t<text size in sp>, b<bounds in dp>
        int spacePosition = label.lastIndexOf(' ');
        String spec = (spacePosition == -1) ? null : label.substring(spacePosition + 1);
        // Any last word is treated as the spec and dropped from the text, even one without t or b:
        // "A b40" draws "A" at 18 sp in a 40 dp square.
        String text = (spacePosition != -1) ? label.substring(0, spacePosition) : label;
        this.label = text;

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.CENTER);

        int textSize = 18;
        if (spec != null) {
            int marker = spec.indexOf('t');
            if (marker != -1) {
                // The digits right after the marker are read, so "t14b32" gives 14; no digits
                // there throws NumberFormatException.
                textSize = Integer.parseInt(StringUtils.substringFrom(marker + 1, spec));
            }
        }
        float scaledDensity = resources.getDisplayMetrics().scaledDensity;
        paint.setTextSize(scaledDensity * textSize);
        this.paint = paint;

        int sizeDp = 24;
        if (spec != null) {
            int marker = spec.indexOf('b');
            if (marker != -1) {
                sizeDp = Integer.parseInt(StringUtils.substringFrom(marker + 1, spec));
            }
        }
        int sizePx = Math.round(CommonUtils.dpToPx(context, sizeDp));
        setBounds(0, 0, sizePx, sizePx);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        String text = this.label;
        int length = text.length();
        float x = bounds.width() * 0.5f;
        // Subtracting descent and ascent (ascent is negative) centres the glyph box: height 48
        // with ascent -14 and descent 4 puts the baseline at (48 - 4 + 14) / 2 = 29.
        float y = (bounds.height() - paint.descent() - paint.ascent()) * 0.5f;
        canvas.drawText(text, 0, length, x, y, this.paint);
    }

    @Override
    public int getIntrinsicHeight() {
        return getBounds().height();
    }

    @Override
    public int getIntrinsicWidth() {
        return getBounds().width();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
        this.paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter filter) {
        this.paint.setColorFilter(filter);
    }

    @Override
    public void setTint(int color) {
        // The tint becomes the paint colour outright, with no tint list or mode.
        this.paint.setColor(color);
    }
}
