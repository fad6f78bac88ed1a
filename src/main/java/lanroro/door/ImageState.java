package lanroro.door;

import android.graphics.Bitmap;

/**
 * Mutable state holder with no logic of its own.
 */
public final class ImageState {
    public float pivotX;
    public float pivotY;
    public boolean flipped;
    public Bitmap fromBitmap, toBitmap;
}
