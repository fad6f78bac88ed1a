/*
 * An AlertDialog that spans the screen width and can be dragged up and down. A press that lands
 * inside the decor view's hit rectangle starts a drag. Each following move shifts the window's y
 * offset by how far the raw pointer moved since the previous event.
 */
package raldezo.ui;

import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

public final class DraggableDialog extends AlertDialog {
    /**
     * Set on every ACTION_DOWN, and true only when that press fell inside the decor view's hit
     * rectangle.
     */
    public boolean dragging;
    /**
     * Raw screen y of the previous touch event. It is updated after every event, so each move
     * applies only the change since the last one.
     */
    public int lastY;

    public DraggableDialog(ContextThemeWrapper context, int theme) {
        super(context, theme);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.flags =  WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
        getWindow().setAttributes(params);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int eventY = (int) event.getRawY();
        switch( event.getAction() ) {
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    WindowManager.LayoutParams params = getWindow().getAttributes();
                    // With bottom gravity, y is measured up from the bottom edge, so the change is
                    // subtracted. For example, lastY 500 and eventY 520 is a drag of 20 down,
                    // which turns y 100 into 80.
                    if (params.gravity == Gravity.BOTTOM)
                        params.y = params.y - (eventY - lastY);
                    else
                        params.y = +(eventY - lastY) + params.y;
                    getWindow().setAttributes(params);
                }
                break;
            case MotionEvent.ACTION_DOWN:
                Rect dialogBounds = new Rect();
                getWindow().getDecorView().getHitRect(dialogBounds);
                dragging = new RectF(dialogBounds).contains(event.getX(), event.getY());
        }
        lastY = eventY;
        return super.onTouchEvent(event);
    }
}
