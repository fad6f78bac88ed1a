package anim;

import android.animation.Animator;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.Size;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

/**
 * The lock screen's window and its unlock animations. A gravity (Gravity.TOP, BOTTOM, LEFT or
 * RIGHT) names the edge an animation moves towards.
 */
public final class AnimationUtils {
    /** Logged failures of prepare, logged successes after a failure, and the screen state at the first failure. */
    public static int failureCount, retryCount;
    public static Boolean lastError;

    /** Adds the view as a full-screen overlay window; a refusal throws a RuntimeException. */
    public static void prepare(ViewGroup view) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED,
                PixelFormat.TRANSLUCENT);
        windowManager(view).addView(view, params);
    }

    /** Removes the overlay window added by prepare. */
    public static void restoreView(View view, boolean temporary) {
        windowManager(view).removeViewImmediate(view);
    }

    private static WindowManager windowManager(View view) {
        return (WindowManager) view.getContext().getSystemService(Context.WINDOW_SERVICE);
    }

    public static Size getViewSize(View view) {
        return new Size(view.getWidth(), view.getHeight());
    }

    /** Animates property from value1 at fraction1 to value2 at fraction2. */
    public static PropertyValuesHolder createHolder(String property, TimeInterpolator interpolator,
                                                    float fraction1, float value1, float fraction2, float value2) {
        Keyframe end = Keyframe.ofFloat(fraction2, value2);
        end.setInterpolator(interpolator);
        return PropertyValuesHolder.ofKeyframe(property, Keyframe.ofFloat(fraction1, value1), end);
    }

    private static boolean vertical(int gravity) {
        return gravity == Gravity.TOP || gravity == Gravity.BOTTOM;
    }

    /** 1 towards the bottom or right edge, -1 towards the top or left. */
    private static float sign(int gravity) {
        return gravity == Gravity.BOTTOM || gravity == Gravity.RIGHT ? 1f : -1f;
    }

    /** Sets the pivot on the given edge. */
    private static void pivot(View view, int gravity) {
        view.setPivotX(gravity == Gravity.RIGHT ? view.getWidth() : gravity == Gravity.LEFT ? 0 : view.getWidth() * .5f);
        view.setPivotY(gravity == Gravity.BOTTOM ? view.getHeight() : gravity == Gravity.TOP ? 0 : view.getHeight() * .5f);
    }

    /** Turns the view away about the given edge, like a page. */
    public static Animator flipOut(View view, int gravity) {
        pivot(view, gravity);
        String property = vertical(gravity) ? "rotationX" : "rotationY";
        float angle = vertical(gravity) ? 90f * sign(gravity) : -90f * sign(gravity);
        return ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat(property, 0f, angle),
                PropertyValuesHolder.ofFloat("alpha", 1f, 0f)).setDuration(500L);
    }

    /** Squeezes the view into the given edge. */
    public static Animator slideIn(View view, int gravity) {
        pivot(view, gravity);
        return ObjectAnimator.ofFloat(view, vertical(gravity) ? "scaleY" : "scaleX", 1f, 0f).setDuration(500L);
    }

    /** Moves the view out over the given edge. */
    public static Animator slideOut(View view, int gravity) {
        Size size = getViewSize(view);
        return vertical(gravity)
                ? ObjectAnimator.ofFloat(view, "translationY", 0f, size.getHeight() * sign(gravity)).setDuration(500L)
                : ObjectAnimator.ofFloat(view, "translationX", 0f, size.getWidth() * sign(gravity)).setDuration(500L);
    }

    /** Spins the view out towards the given side while it shrinks and fades. */
    public static Animator spinIn(View view, int gravity) {
        return ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("rotation", 0f, 360f * sign(gravity)),
                PropertyValuesHolder.ofFloat("translationX", 0f, view.getWidth() * sign(gravity)),
                PropertyValuesHolder.ofFloat("scaleX", 1f, 0f), PropertyValuesHolder.ofFloat("scaleY", 1f, 0f),
                PropertyValuesHolder.ofFloat("alpha", 1f, 0f)).setDuration(500L);
    }

    /** Shakes the view sideways by distance pixels. */
    public static ObjectAnimator shake(View view, float distance) {
        return ObjectAnimator.ofFloat(view, "translationX", 0f, -distance, distance, -distance / 2, distance / 2, 0f)
                .setDuration(400L);
    }
}
