package res;

import qt.door.R;

/**
 * Attribute arrays of the app's own views.
 */
public final class Styleable {
    /** Door: index 0 is the name of its config asset. */
    public static final int[] DOOR = R.styleable.Door;
}
