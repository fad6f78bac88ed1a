package app.audio;

import android.view.View;

import com.google.android.material.carousel.CarouselLayoutManager;

/**
 * Posted tasks; kind picks the behaviour: 10 lays out again a list whose adapter was set during
 * a layout pass, 26 recomputes a carousel's keylines.
 */
public final class RunnableDispatcher implements Runnable {
    public final int kind;
    public final Object target;

    public RunnableDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind == 10) {
            ((View) target).requestLayout();
        } else {
            ((CarouselLayoutManager) target).refreshKeylineState();
        }
    }
}
