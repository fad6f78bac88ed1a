package helpers;

import android.content.Context;

/**
 * Text resource helpers.
 */
public final class TextResources {
    /** The text of a string resource, or null for no resource. */
    public static CharSequence resolveText(Context context, Integer resId) {
        return resId == null ? null : context.getText(resId);
    }
}
