package typeface;

import android.widget.TextView;

import media.FontSource;

/**
 * Gives a label the typeface of its chosen font.
 */
public final class FontUtils {

    public static void applyFont(TextView label, FontSource font) {
        label.setTypeface(font.createTypeface());
    }
}
