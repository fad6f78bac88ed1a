package compat;

import android.graphics.Typeface;
import android.graphics.fonts.FontVariationAxis;

import java.io.File;

/**
 * JsonFont's API 26 font calls: a typeface builder over a font file and its variation axes.
 */
public final class FontApi {

    /** Nothing to prepare: the calls below are the platform's own. */
    public static void init() {
    }

    public static Typeface.Builder newBuilder(File file) {
        return new Typeface.Builder(file);
    }

    public static FontVariationAxis newAxis(String tag, float styleValue) {
        return new FontVariationAxis(tag, styleValue);
    }
}
