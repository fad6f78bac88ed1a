/*
 * Draws a horizontal row of max keys, centered in the view, where each key uses either the filled
 * or the empty drawable depending on progress. Key size, gap, direction, progress, max and the key
 * background come from XML attributes, with resource defaults. Measured size follows from key
 * size, gap and padding, so changing max requests a new layout while changing progress only
 * redraws. setViewPager takes max and progress from a ViewPager2's item count and current page,
 * and registers a PageChangeCallback built with this view.
 */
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

    final TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.Indicator);

    // When the attribute is absent, keySize and keyGap fall back to the dimension resources.
    keySize = attributes.getDimensionPixelSize(R.styleable.Indicator_keySize, getResources().getDimensionPixelSize(R.dimen.key_size));
    keyGap = attributes.getDimensionPixelSize(R.styleable.Indicator_keyGap, getResources().getDimensionPixelSize(R.dimen.key_gap));
    reverse = attributes.getBoolean(R.styleable.Indicator_reverse, false);

    progress = attributes.getInt(R.styleable.Indicator_progress, 0);
    max = attributes.getInt(R.styleable.Indicator_max, 4);

    // A LayerDrawable background supplies both key states; without this attribute the
    // key_bg_selector resource is used.
    final Drawable background = attributes.getDrawable(R.styleable.Indicator_keyBackground);
    if (background != null)
      setKeyBackground(background);
    else
      setKeyBackground(R.drawable.key_bg_selector);

    // Every attribute is read before the TypedArray is recycled.
    attributes.recycle();
  }

  public void setKeyBackground(final int resId) {
    setKeyBackground(AppCompatResources.getDrawable(getContext(), resId));
  }

  private void setKeyBackground(Drawable drawable) {
    // a layer drawable holds the empty key at index 0 and the filled key at index 1
    final Drawable[] keys;
    if (drawable instanceof LayerDrawable) {
      final LayerDrawable layers = (LayerDrawable) drawable;
      keys = new Drawable[] {layers.getDrawable(0), layers.getDrawable(1)};
    } else {
      // A non-layer drawable is used for both the empty and the filled key.
      keys = new Drawable[] {drawable, drawable};
    }
    emptyDrawable = keys[0];
    filledDrawable = keys[1];
  }

  private int getDesiredWidth() {
    // Example: no padding, keySize 10, keyGap 4, max 4 gives 40 + 12 = 52.
    return getPaddingStart() + keySize * max + keyGap * (max - 1) + getPaddingEnd();
  }

  private int getDesiredHeight() {
    return getPaddingTop() + keySize + getPaddingBottom();
  }

  @Override
  public void onDraw(final Canvas canvas) {
    super.onDraw(canvas);

    final int width = getWidth(), height = getHeight();
    if (width <= 0 || height <= 0)
      return;

    // Half of the leftover space goes before the row, so a width of 60 against a desired 52 starts
    // the first key 4 pixels after the start padding.
    final float x = (width - getDesiredWidth()) * 0.5f + getPaddingStart();
    final float y = (height - getDesiredHeight()) * 0.5f + getPaddingTop();

    for (int i = 0; i < max; i++) {
      // With progress 2, normal mode fills keys 0 and 1, while reverse mode fills only key 2.
      final boolean filled = (!reverse && i < progress) || (reverse && i == progress);
      Keypad.drawKey(filled ? filledDrawable : emptyDrawable, canvas, x + i * (keySize + keyGap), y, keySize);
    }
  }
  
  @Override
  public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
    setMeasuredDimension(chooseMeasuredSize(getDesiredWidth(), widthMeasureSpec), chooseMeasuredSize(getDesiredHeight(), heightMeasureSpec));
  }

  public static int chooseMeasuredSize(int desiredSize, int measureSpec) {
    final int measureSize = MeasureSpec.getSize(measureSpec);
    // EXACTLY takes the spec size, AT_MOST caps the desired size at it, and any other mode keeps
    // the desired size.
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
    // An unchanged max skips the layout pass.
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
    if (this.progress == progress)
      return;

    this.progress = progress;
    invalidate();

    if (progressListener != null) {
      // The listener must be a PinViewBinding whose holder is a ProgressViewHolder, or this cast
      // throws. The description depends on the holder's progressView, not on this view's progress.
      final var viewHolder = (ProgressViewHolder) ((PinViewBinding) progressListener).holder;
      final int description = viewHolder.progressView.getProgress() > 0 ? R.string.indicator_has_input_description : R.string.indicator_no_input_description;
      viewHolder.descriptionView.setText(description);
    }
  }

  public void setProgressListener(ProgressListener progressListener) {
    this.progressListener = progressListener;
  }

  public void setViewPager(ViewPager2 view) {
    // The pager must already have an adapter. max is set before progress, so the row is sized for
    // the page count before the current page is shown.
    setMax(view.getAdapter().getItemCount());
    setProgress(view.getCurrentItem());

    view.registerOnPageChangeCallback(new PageChangeCallback(this));
  }
}
