/*
 * Draws a door bitmap scaled to fill the view, with a panel turned in 3D about its left edge by
 * openDegrees; when the skin has a frame, the frame is drawn over the panel. The constructor reads
 * one styled attribute string and passes it to setConf, which frees the bitmaps of any earlier
 * skin before building a new DoorSkin. setOpenDegrees stores the angle, fades the background and
 * invalidates, so onDraw and drawPanel pick up the new angle. The Camera, Matrix and RectF are
 * fields reused on every draw.
 */
package raldezo.door.impl;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import attrs.DoorAttrs;
import skin.DoorSkin;

public class Door extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public DoorSkin skin;
    public float openDegrees;
    public final RectF rect = new RectF();
    public final Camera camera = new Camera();
    public final Matrix matrix = new Matrix();

    public void setConf(String conf) {
        // The old bitmaps are recycled and the fields nulled, so the old skin no longer refers to
        // freed bitmaps once it is replaced.
        if (skin != null) {
            if (skin.panel != null) {
                skin.panel.recycle();
                skin.panel = null;
            }
            if (skin.frame != null) {
                skin.frame.recycle();
                skin.frame = null;
            }
        }
        skin = new DoorSkin(getContext(), conf);
    }

    public Door(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, DoorAttrs.DOOR);
        String conf = a.getString(0);
        a.recycle();
        if (conf != null) {
            setConf(conf);
        }
        // setOpenDegrees calls getBackground() without a null check, so a gray default makes sure
        // a background exists.
        if (getBackground() == null) {
            setBackgroundColor(0xffaaaaaa);
        }
    }

    public void setOpenDegrees(float openDegrees) {
        this.openDegrees = openDegrees;
        // r is the fraction of a quarter turn and alpha is (1 - r³)·255: 0° gives 255, 45° gives
        // (1 - 0.125)·255 = 223, and 90° gives 0, so the background fades slowly at first and
        // faster near fully open.
        float r = openDegrees / 90;
        getBackground().setAlpha((int) ((1 - r * r * r) * 255));
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // Nothing is drawn before layout gives the view a size, or before a skin is set.
        if (width <= 0 || height <= 0 || skin == null) {
            return;
        }

        // The pivot is the top centre of the view. The bitmap is placed so its top centre sits on
        // that pivot, and scaling about the pivot then maps bgw×bgh onto width×height. For
        // example, with a 200×400 view and a 100×200 bitmap, dx = 100 - 50 = 50, and a scale of 2
        // about (100, 0) maps x = 50 to 0 and x = 150 to 200.
        float px = width * 0.5f;
        float py = height * 0f;
        // The frame, when present, sets the drawing size; otherwise the panel alone does.
        int bgw = (skin.frame != null ? skin.frame : skin.panel).getWidth();
        int bgh = (skin.frame != null ? skin.frame : skin.panel).getHeight();
        float dx = px - 0.5f * bgw;
        float dy = py - 0f * bgh;
        canvas.save();
        canvas.scale((float) width / bgw, (float) height / bgh, px, py);
        if (skin.frame != null) {
            // panelX and panelY are fractions of the frame size that give the panel's top-left
            // corner inside the frame.
            float lx = dx + bgw * skin.panelX;
            float ty = dy + bgh * skin.panelY;
            rect.set(lx, ty, lx + skin.panel.getWidth(), ty + skin.panel.getHeight());
            drawPanel(canvas, skin.panel, rect, openDegrees);
            if (skin.mirrored) {
                // Second panel, mirrored at the right edge of the first one
                canvas.save();
                // Reflecting about x = lx + w maps the panel span [lx, lx + w] to [lx + w, lx +
                // 2w]. Its hinge moves to the outer right edge, so the second panel swings the
                // opposite way.
                canvas.scale(-1, 1, lx + skin.panel.getWidth(), 0);
                drawPanel(canvas, skin.panel, rect, openDegrees);
                canvas.restore();
            }
            // The frame is drawn last, so it covers the edges of the panel.
            canvas.drawBitmap(skin.frame, dx, dy, paint);
        } else {
            rect.set(dx, dy, dx + skin.panel.getWidth(), dy + skin.panel.getHeight());
            drawPanel(canvas, skin.panel, rect, openDegrees);
        }
        canvas.restore();
    }

    // Draws the panel turned around the Y axis at its left edge
    public final void drawPanel(Canvas canvas, Bitmap panel, RectF rect, float degrees) {
        // save and restore keep the rotation from building up across calls. setLocation moves the
        // camera farther back than its default, which reduces the perspective stretch of the
        // turning panel.
        camera.save();
        camera.setLocation(0, 0, -16);
        camera.rotateY(degrees);
        camera.getMatrix(matrix);
        camera.restore();
        // This pre/post translate pair moves the rotation axis from x = 0 to rect.left, so the
        // panel turns about its left edge. y is not shifted, so the vertical centre of projection
        // stays at canvas y = 0.
        matrix.preTranslate(-rect.left, 0);
        matrix.postTranslate(rect.left, 0);

        canvas.save();
        canvas.concat(matrix);
        canvas.drawBitmap(panel, null, rect, paint);
        canvas.restore();
    }

}
