/*
 * Finds a title, an indicator and a keypad in the given view, then routes key presses to the
 * current EditableHolder. Each key appends to that holder's input and advances the indicator. At
 * full length the holder either completes or reports a wrong entry while the indicator shakes. '-'
 * deletes one character, and on empty input it asks the holder whether to cancel. The constructor
 * also gives the confirm button an oval ripple tinted with the key background color.
 */
package pinui;

import dispatch.IndexedListener;

import app.utils.CommonUtils;

import anim.AnimationUtils;

import androidx.core.content.ContextCompat;

import android.view.ViewGroup;

import listeners.IndexedAnimatorListener;

import android.animation.ObjectAnimator;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Build;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import entry.EditableHolder;

import java.lang.reflect.Field;

import raldezo.pin.Keypad;

import qt.door.R;

public final class PinKeypadController implements KeyListener {

	public final TextView title;
	public final Keypad keypad;
	public final Keypad indicator;
	public final TextView confirmButton;

	public final PinCallback callback;
	/**
	 * Key presses are ignored while this is null.
	 */
	public EditableHolder currentPin;

	public PinKeypadController(View view, PinCallback callback) {
		title = view.findViewById(R.id.text);
		View content = (View) title.getParent();
		indicator = content.findViewById(R.id.indicator);
		indicator.setTouchEnabled(false);
		keypad = content.findViewById(R.id.keypad);
		keypad.setKeyListener(this);

		confirmButton = content.findViewById(R.id.text2);
		this.callback = callback;

		// Reads the key background color from whichever drawable type the keypad uses, falling
		// back to the kbn color resource when none yields one.
		Integer keyBgColor = null;
		Drawable keyBgNormal = keypad.getKeyBgNormal();
		if (keyBgNormal instanceof ShapeDrawable) {
			keyBgColor = ((ShapeDrawable) keyBgNormal).getPaint().getColor();
		} else if (keyBgNormal instanceof GradientDrawable) {
			GradientDrawable drawable = ((GradientDrawable) keyBgNormal);
			// API 24 and later expose the fill color list. Older versions read the private
			// mFillPaint field by reflection, walking up superclasses until one declares it.
			if (Build.VERSION.SDK_INT >= 24) {
				ColorStateList colors = drawable.getColor();
				if (colors != null) {
					keyBgColor = colors.getDefaultColor();
				}

			} else {
				try {
					Class<?> drawableClass = drawable.getClass();
					while (drawableClass != null) {
						try {
							Field fillPaint = drawableClass.getDeclaredField("mFillPaint");
							fillPaint.setAccessible(true);
							keyBgColor = ((Paint) fillPaint.get(drawable)).getColor();
							break;
						} catch (NoSuchFieldException e) {
							drawableClass = drawableClass.getSuperclass();
						}
					}
					// Null here means no class in the chain declared the field. The exception is
					// caught below and only printed, so the fallback color is used.
					if (drawableClass == null) {
						throw new NoSuchFieldException("mFillPaint");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		} else if (keyBgNormal instanceof ColorDrawable) {
			keyBgColor = ((ColorDrawable) keyBgNormal).getColor();
		}
		if (keyBgColor == null) {
			keyBgColor = ContextCompat.getColor(keypad.getContext(), R.color.kbn);
		}
		ColorStateList rippleColor = ColorStateList.valueOf(keyBgColor);

		OvalShape shape = new OvalShape();
		ShapeDrawable shapeDrawable = new ShapeDrawable(shape);
		// The oval is the ripple's mask, bounding the ripple to an oval. With no content drawable,
		// the button shows only the ripple.
		confirmButton.setBackground(new RippleDrawable(rippleColor, null, shapeDrawable));

		// Outside the fragments container, keep the button off the bottom edge
		if (confirmButton.getId() != R.id.fragments) {
			ViewParent parent = confirmButton.getParent();
			// Walks up the parents. Meeting the fragments view stops with no change; running out
			// of View parents sets a 24 dp bottom margin on the button.
			while (true) {
				if (parent instanceof View) {
					View ancestor = (View) (parent);
					if (ancestor.getId() == R.id.fragments) {
						break;
					}
				} else {
					ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)
							confirmButton.getLayoutParams();
					layoutParams.bottomMargin = CommonUtils.dpToPxRounded(confirmButton.getContext(), 24.0F);
					confirmButton.setLayoutParams(layoutParams);
					break;
				}
				parent = parent.getParent();
			}
		}

		confirmButton.setText(R.string.pnc);
		indicator.setProgressListener(new IndexedListener(14, this));

		confirmButton.setOnClickListener(new com.anythink.basead.ui.IndexedClickListener(6, this));
	}

	@Override
	public final void onKeyPress(char keyCode) {
		if (currentPin == null) {
			return;
		}
		StringBuilder pinValue = currentPin.getInput();
		// Once input reaches the indicator's key count, every key, '-' included, returns here
		// unhandled.
		if (pinValue.length() >= indicator.getKeyCount()) {
			return;
		}

		if (keyCode == '-') {
			if (pinValue.length() > 0) {
				pinValue.setLength(pinValue.length() - 1);
				indicator.setProgress(pinValue.length());
			} else {
				// The holder returns true when it handled the back press itself; otherwise the
				// callback cancels.
				if (!currentPin.onBackAtEmpty()) {
					callback.onCancel();
				}
			}
		} else {
			pinValue.append(keyCode);
			indicator.setProgress(pinValue.length());
			// Input is checked only when its length equals the key count exactly, for example on
			// the fourth key of a four-key PIN.
			if (pinValue.length() == indicator.getKeyCount()) {
				if (currentPin.isMatch()) {
					currentPin.onComplete();
				} else {
					EditableHolder entry = currentPin;
					PinKeypadController host = (PinKeypadController) entry.host;
					host.callback.onPinIncorrect();
					View indicatorView = host.indicator;
					ObjectAnimator animator = AnimationUtils.shake(indicatorView,
							CommonUtils.dpToPxRounded(indicatorView.getContext(), 36.0F));
					// The listener is bound to the entry that failed, not to whatever currentPin
					// is when the shake ends.
					animator.addListener(new IndexedAnimatorListener(6, entry));
					animator.start();
				}

			}
		}
	}

	/**
	 * Replaces the current holder with a PinCreate of the given length, then tells the callback a
	 * new PIN has started.
	 */
	public final void startPinEntry(int digitCount) {
		currentPin = new PinCreate(this, digitCount);
		callback.onNewPinStarted();
	}
}
