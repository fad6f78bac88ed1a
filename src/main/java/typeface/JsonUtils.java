package typeface;

import android.widget.TextView;

import media.FontSource;

/**
 * The app's helpers that R8 merged under this name; only the members the app calls.
 */
public final class JsonUtils {

    public static void applyFont(TextView label, FontSource font) {
        label.setTypeface(font.createTypeface());
    }
}
