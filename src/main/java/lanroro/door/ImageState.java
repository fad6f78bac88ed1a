/*
 * Holds a door bitmap, a frame bitmap, an x/y position and a flipped flag.
 */
package lanroro.door;

import android.graphics.Bitmap;

public final class ImageState {
    public float x;
    public float y;
    public boolean flipped;
    public Bitmap door, frame;
}
