package raldezo.pin;

import binding.PinViewBinding;

import androidx.appcompat.content.res.AppCompatResources;

import pager.PageChangeCallback;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import qt.door.R;

import ui.ProgressListener;
import ui.ProgressViewHolder;

import java.util.ArrayList;

public class Indicator extends View {
  public final int keySize;
  public final int keyGap;
  public final boolean reverse;
  public int progress;
  public int max;
  public Drawable emptyDrawable;
  public Drawable filledDrawable;

  public ProgressListener progressListener;

  public Indicator(final Context context, final AttributeSet attrs) {
    super(context, attrs);

    final TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.Indicator);

    keySize = t.getDimensionPixelSize(4, getResources().getDimensionPixelSize(R.dimen.key_size));
    keyGap = t.getDimensionPixelSize(3, getResources().getDimensionPixelSize(R.dimen.key_gap));
    reverse = t.getBoolean(5, false);

    progress = t.getInt(1, 0);
    max = t.getInt(0, 4);

    final Drawable bg = t.getDrawable(2);
    if (bg != null)
      setKeyBackground(bg);
    else
      setKeyBackground(R.drawable.key_bg_selector);

    // Recycled only after every attribute, including the drawable, has been read.
    t.recycle();
  }

  public void setKeyBackground(final int resId) {
    setKeyBackground(AppCompatResources.getDrawable(getContext(), resId));
  }

  private void setKeyBackground(Drawable d) {
    // a layer drawable holds the empty key at index 0 and the filled key at index 1
    final Drawable[] ds;
    if (d instanceof LayerDrawable) {
      final LayerDrawable layers = (LayerDrawable) d;
      ds = new Drawable[] {layers.getDrawable(0), layers.getDrawable(1)};
    } else {
      // Any other drawable serves both the empty and filled keys.
      ds = new Drawable[] {d, d};
    }
    emptyDrawable = ds[0];
    filledDrawable = ds[1];
  }

  private int getDesireWidth() {
    return getPaddingStart() + keySize * max + keyGap * (max - 1) + getPaddingEnd();
  }

  private int getDesireHeight() {
    return getPaddingTop() + keySize + getPaddingBottom();
  }

  @Override
  public void onDraw(final Canvas canvas) {
    super.onDraw(canvas);

    final int width = getWidth(), height = getHeight();
    if (width <= 0 || height <= 0)
      return;

    // Centres the key row in any surplus space. With width 200 and a desired width of 160, x is 20
    // plus the start padding.
    final float x = (width - getDesireWidth()) * 0.5f + getPaddingStart();
    final float y = (height - getDesireHeight()) * 0.5f + getPaddingTop();

    for (int i = 0; i < max; i++) {
      // Normal mode fills the first progress keys; reverse mode fills only the key at index
      // progress. With max 4 and progress 2, keys 0 and 1 are filled, or only key 2 when reversed.
      final boolean filled = (!reverse && i < progress) || (reverse && i == progress);
      Keypad.drawKey(filled ? filledDrawable : emptyDrawable, canvas, x + i * (keySize + keyGap), y, keySize);
    }
  }
  
  @Override
  public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
    setMeasuredDimension(chooseMeasuredSize(getDesireWidth(), widthMeasureSpec), chooseMeasuredSize(getDesireHeight(), heightMeasureSpec));
  }

  /**
   * EXACTLY takes the parent's size, AT_MOST caps the desired size, and UNSPECIFIED keeps it.
   */
  public static int chooseMeasuredSize(int desiredSize, int measureSpec) {
    final int measureSize = MeasureSpec.getSize(measureSpec);
    return switch (MeasureSpec.getMode(measureSpec)) {
      case MeasureSpec.EXACTLY -> measureSize;
      case MeasureSpec.AT_MOST -> Math.min(desiredSize, measureSize);
      default -> desiredSize;
    };
  }

  public int getKeyGap() {
    return keyGap;
  }

  public int getMax() {
    return max;
  }

  public void setMax(int max) {
    if (this.max == max)
      return;

    this.max = max;

    // request to recalculate width
    requestLayout();
  }

  public int getProgress() {
    return progress;
  }

  public void setProgress(int progress) {
    // An unchanged value skips the redraw and the description update.
    if (this.progress == progress)
      return;

    this.progress = progress;
    invalidate();

    if (progressListener != null) {
      // The description follows the holder's progress view, not this indicator, and the listener
      // must be a PinViewBinding holding a ProgressViewHolder or the cast throws.
      final var viewHolder = (ProgressViewHolder) ((PinViewBinding) progressListener).holder;
      final int s = viewHolder.progressView.getProgress() > 0 ? R.string.indicator_has_input_description : R.string.indicator_no_input_description;
      viewHolder.descriptionView.setText(s);
    }
  }

  public void setProgressListener(ProgressListener progressListener) {
    this.progressListener = progressListener;
  }

  public void setViewPager(ViewPager2 view) {
    // The pager must already have an adapter; the page count becomes the key count.
    setMax(view.getAdapter().getItemCount());
    setProgress(view.getCurrentItem());

    view.registerOnPageChangeCallback(new PageChangeCallback(this));
  }
}
