/*
 * Contract for a font that can build its own Typeface and supply a name for display.
 */
package media;

import android.graphics.Typeface;

public interface FontSource {
    Typeface createTypeface();

    String getDisplayName();
}
