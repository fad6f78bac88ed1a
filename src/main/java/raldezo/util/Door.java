/*
 * Draws a door bitmap turned in 3D around its left edge, optionally set in a frame bitmap and
 * mirrored into a second leaf, stretched to fill the view. setConf reads an asset JSON that names
 * the images and the door's place in the frame, and it replaces the bitmaps that onDraw uses.
 * setOpenDegrees stores the angle, fades the background and asks for a redraw. The paint,
 * rectangle, camera and matrix are kept as fields and reused on every draw.
 */
package raldezo.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

import io.FileIo;

import org.json.JSONException;
import org.json.JSONObject;

import lanroro.door.ImageState;
import res.Styleable;

public class Door extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF bounds = new RectF();
    public final Camera camera = new Camera();
    public final Matrix matrix = new Matrix();
    public float openDegrees;
    public ImageState config;

    public Door(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The asset name is read from the first attribute of the DOOR styleable.
        TypedArray a = context.obtainStyledAttributes(attrs, Styleable.DOOR);
        String name = a.getString(0);
        a.recycle();

        // Without a name attribute no config is loaded, and onDraw draws only the background.
        if (name != null) {
            setConf(name);
        }

        // A background is always set here because setOpenDegrees changes its alpha.
        Drawable background = getBackground();
        if (background == null) {
            setBackgroundColor(0xffaaaaaa);
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (width > 0 && height > 0 && config != null) {
            float cx = 0.5f * width;
            // With the pivot at 0 the image box starts at the top of the view, and scaling about
            // (cx, 0) stretches it to fill the view. For a 400x800 view and a 200x400 frame, left
            // is 100, and the 2x scale maps 100..300 to 0..400.
            float pivot = 0;
            float cy = pivot * height;
            int configWidth = config.frame != null ? config.frame.getWidth() : config.door.getWidth();
            int configHeight = config.frame != null ? config.frame.getHeight() : config.door.getHeight();
            float left = cx - configWidth * 0.5f;
            float top = cy - configHeight * pivot;
            canvas.save();
            canvas.scale((float) width / configWidth, (float) height / configHeight, cx, cy);
            if (config.frame != null) {
                // The door sits at a fraction of the frame's size. For example, x 0.1 on a 200 px
                // frame places it 20 px to the right of the frame's left edge.
                float x = left + configWidth * config.x;
                float y = top + configHeight * config.y;
                bounds.set(x, y, x + config.door.getWidth(), y + config.door.getHeight());
                drawRotated(canvas, config.door, bounds, openDegrees);
                if (config.flipped) {
                    float px = x + config.door.getWidth();
                    canvas.save();
                    // Mirroring about the door's right edge draws a second leaf beside it, hinged
                    // on its outer edge.
                    canvas.scale(-1, 1, px, 0);
                    drawRotated(canvas, config.door, bounds, openDegrees);
                    canvas.restore();
                }
                // The frame is drawn after the door so that it covers the door's edges.
                canvas.drawBitmap(config.frame, left, top, paint);
            } else {
                bounds.set(left, top, left + config.door.getWidth(), top + config.door.getHeight());
                drawRotated(canvas, config.door, bounds, openDegrees);
            }
            canvas.restore();
        }
    }

    public final void drawRotated(Canvas canvas, Bitmap bitmap, RectF bounds, float openDegrees) {
        camera.save();
        // Placing the camera farther away than the default of -8 lessens the perspective
        // distortion of the turned door.
        camera.setLocation(0.0f, 0.0f, -16f);
        camera.rotateY(openDegrees);
        camera.getMatrix(matrix);
        camera.restore();
        float pivotX = bounds.left;
        float pivotY = 0;
        // The camera rotates about the origin. Shifting before and after the rotation moves that
        // axis to the door's left edge at y 0.
        matrix.preTranslate(-pivotX, -pivotY);
        matrix.postTranslate(pivotX, pivotY);
        canvas.save();
        canvas.concat(matrix);
        canvas.drawBitmap(bitmap, null, bounds, paint);
        canvas.restore();
    }

    public void setConf(String name) {
        if (config != null) {
            if (config.door != null) {
                config.door.recycle();
                config.door = null;
            }
            if (config.frame != null) {
                config.frame.recycle();
                config.frame = null;
            }
        }
        Context context = getContext();
        ImageState state = new ImageState();
        try {
            JSONObject object = new JSONObject(FileIo.readFile(context.getAssets().open(name)));
            // "d" is required, and getString throws if it is missing. "f", "x", "y" and "2" fall
            // back to no frame, 0, 0 and unflipped.
            String doorName = object.getString("d");
            try (InputStream in = context.getAssets().open(doorName)) {
                state.door = BitmapFactory.decodeStream(in);
            }
            String frameName = object.optString("f", null);
            if (frameName != null) {
                try (InputStream in = context.getAssets().open(frameName)) {
                    state.frame = BitmapFactory.decodeStream(in);
                }
            }
            state.x = (float) object.optDouble("x", 0.0);
            state.y = (float) object.optDouble("y", 0.0);
            state.flipped = object.optBoolean("2", false);
        } catch (JSONException | IOException e) {
            // Asset and JSON failures are rethrown as an unchecked exception that carries only the
            // message.
            throw new RuntimeException(e.getMessage());
        }
        config = state;
    }

    public void setOpenDegrees(float degrees) {
        openDegrees = degrees;
        degrees /= 90.0f;
        // the background fades out as the door opens
        Drawable background = getBackground();
        // Alpha is 255 times 1 minus the cube of the fraction of 90 degrees. An angle of 0 gives
        // 255, 45 gives 223 and 90 gives 0, so most of the fade happens near the end.
        background.setAlpha((int) (255.0f * (1.0f - degrees * degrees * degrees)));
        invalidate();
    }
}
