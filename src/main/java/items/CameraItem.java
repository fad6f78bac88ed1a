package items;

import android.content.Context;

import qt.door.R;

/**
 * The settings row of the intruder photos, which the front camera takes.
 */
public final class CameraItem {
    public static CharSequence title(Context context) {
        return context.getText(R.string.ir);
    }
}
