package raldezo.pin;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import pinui.KeyListener;

import qt.door.R;

/**
 * A grid of max round keys in rows. With text mode 1 the keys are a PIN keypad (1-9, a gap, 0 and
 * backspace '-') whose touches go to the KeyListener; one row without text, touch off, is the row
 * of dots that shows the progress.
 */
public class Keypad extends Indicator {
    public static final String KEYS = "123456789 0-";
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int rows;
    public int textMode;
    public boolean touchEnabled = true;
    public int pressed = -1;
    public KeyListener keyListener;

    public Keypad(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.Keypad);
        rows = t.getInt(R.styleable.Keypad_rows, 1);
        textMode = t.getInt(R.styleable.Keypad_textMode, 0);
        t.recycle();
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(keySize * .4f);
    }

    public static void drawKey(Drawable key, Canvas canvas, float x, float y, int size) {
        key.setBounds((int) x, (int) y, (int) x + size, (int) y + size);
        key.draw(canvas);
    }

    public int getKeyCount() {
        return max;
    }

    public void setRows(int rows) {
        this.rows = rows;
        requestLayout();
    }

    public void setTouchEnabled(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }

    public void setTextMode(int textMode) {
        this.textMode = textMode;
        invalidate();
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    public void setKeyListener(KeyListener keyListener) {
        this.keyListener = keyListener;
    }

    public KeyListener getKeyListener() {
        return keyListener;
    }

    public Drawable getKeyBgNormal() {
        return emptyDrawable;
    }

    /** Every key is drawn with the drawable, e.g. a pattern image. */
    public void setKeyBackground(Drawable drawable) {
        emptyDrawable = filledDrawable = drawable;
        invalidate();
    }

    private int columns() {
        return (max + rows - 1) / rows;
    }

    private int span(int keys) {
        return keySize * keys + keyGap * (keys - 1);
    }

    private float left() {
        return (getWidth() - getPaddingStart() - getPaddingEnd() - span(columns())) * .5f + getPaddingStart();
    }

    private float top() {
        return (getHeight() - getPaddingTop() - getPaddingBottom() - span(rows)) * .5f + getPaddingTop();
    }

    /** The label of key i, a space for a gap or a key without text. */
    private char key(int i) {
        return textMode != 0 && i < KEYS.length() ? KEYS.charAt(i) : ' ';
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(chooseMeasuredSize(getPaddingStart() + span(columns()) + getPaddingEnd(), widthMeasureSpec),
                chooseMeasuredSize(getPaddingTop() + span(rows) + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    public void onDraw(Canvas canvas) {
        int cols = columns();
        for (int i = 0; i < max; i++) {
            if (textMode != 0 && key(i) == ' ') {
                continue;
            }
            float x = left() + i % cols * (keySize + keyGap), y = top() + i / cols * (keySize + keyGap);
            boolean filled = (reverse ? i == progress : i < progress) || i == pressed;
            drawKey(filled ? filledDrawable : emptyDrawable, canvas, x, y, keySize);
            if (textMode != 0) {
                canvas.drawText(key(i) == '-' ? "\u232B" : String.valueOf(key(i)), x + keySize * .5f,
                        y + (keySize - textPaint.ascent() - textPaint.descent()) * .5f, textPaint);
            }
        }
    }

    /** The key under x, y; -1 for none or a gap. */
    private int keyAt(float x, float y) {
        int step = keySize + keyGap, cols = columns();
        int col = (int) Math.floor((x - left()) / step), row = (int) Math.floor((y - top()) / step);
        int i = row * cols + col;
        if (col < 0 || col >= cols || row < 0 || i >= max || key(i) == ' ') {
            return -1;
        }
        return i;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressed = keyAt(event.getX(), event.getY());
                invalidate();
                return pressed >= 0;
            case MotionEvent.ACTION_UP:
                if (pressed >= 0 && pressed == keyAt(event.getX(), event.getY()) && keyListener != null) {
                    keyListener.onKeyPress(key(pressed));
                }
                // falls through
            case MotionEvent.ACTION_CANCEL:
                pressed = -1;
                invalidate();
                break;
        }
        return true;
    }
}
