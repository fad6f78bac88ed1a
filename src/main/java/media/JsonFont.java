/*
 * A font described by a small JSON object. "f" holds the file name under /system/fonts/, "w" the
 * weight, "s" the slant, and the optional "a" maps variation-axis tags to values. One constructor
 * derives this JSON from a platform Font and the other wraps existing JSON. createTypeface
 * rebuilds a Typeface from the JSON through FontApi, and getDisplayName derives a readable name
 * from it.
 */
package media;

import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontVariationAxis;

import compat.FontApi;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonFont implements FontSource {
    public final JSONObject json;

    public JsonFont(Font font) {
        try {
            json = new JSONObject();
            // Only the file's bare name is kept, and createTypeface resolves it against
            // /system/fonts/. Slant 1 is later read back as italic.
            json.put("f", font.getFile().getName())
                    .put("w", font.getStyle().getWeight())
                    .put("s", font.getStyle().getSlant());
            FontVariationAxis[] axes = font.getAxes();
            if (axes != null && axes.length > 0) {
                JSONObject axisValues = new JSONObject();
                for (FontVariationAxis axis : axes) {
                    String tag = axis.getTag();
                    // The "wdth" axis is never stored, so any Typeface rebuilt from this JSON
                    // never has its width axis set.
                    if (!"wdth".equals(tag)) {
                        axisValues.put(tag, axis.getStyleValue());
                    }
                }
                // "a" is written only when at least one axis other than wdth remains.
                if (axisValues.length() > 0) {
                    json.put("a", axisValues);
                }
            }
        } catch (JSONException ex) {
            // Wraps the checked JSONException so the constructor does not have to declare it.
            throw new RuntimeException(ex);
        }
    }

    public JsonFont(JSONObject json) {
        this.json = json;
    }

    /**
     * Walks indexes from start down to end, exclusive, and removes fonts whose weight is not
     * allowed. Walking downward means a removal never shifts an index still to be visited. The
     * allowed set depends on the font at start: a file named "Roboto..." keeps six weights, and
     * any other keeps 400 and 700. For example, start 5 and end 1 check indexes 5, 4, 3 and 2.
     * start must be a valid index even when the loop does not run.
     */
    public static void filterByWeight(ArrayList<Font> fonts, int start, int end) {
        final List<Integer> weights = fonts.get(start).getFile().getName().startsWith("Roboto") ?
                Arrays.asList(100, 300, 400, 500, 700, 900) :
                Arrays.asList(400, 700);
        for (int i = start; i > end; i--) {
            if (!weights.contains(fonts.get(i).getStyle().getWeight())) {
                fonts.remove(i);
            }
        }
    }

    @Override
    public Typeface createTypeface() {
        FontApi.init();
        // optString and optInt return "" and 0 for missing keys, so incomplete JSON still builds a
        // font.
        Typeface.Builder builder = FontApi.newBuilder(new File("/system/fonts/", json.optString("f")))
                .setWeight(json.optInt("w"))
                .setItalic(json.optInt("s") == 1);
        FontVariationAxis[] axes = null;
        JSONObject axisValues = json.optJSONObject("a");
        if (axisValues != null) {
            // Fills the array in key iteration order, converting each value from double to float.
            // axes stays null when no "a" object was stored.
            axes = new FontVariationAxis[axisValues.length()];
            Iterator<String> keys = axisValues.keys();
            for (int i = 0; keys.hasNext(); ) {
                String tag = keys.next();
                axes[i++] = FontApi.newAxis(tag, (float) axisValues.optDouble(tag));
            }
        }
        builder.setFontVariationSettings(axes);
        return builder.build();
    }

    @Override
    public String getDisplayName() {
        // Removes the extension; only "Roboto-Regular" is then renamed by weight and slant. For
        // example, w 700 with s 1 gives "Roboto-BoldItalic". An unlisted weight such as 600 falls
        // through to "Roboto-Regular".
        String fileName = json.optString("f");
        {
            int pos = fileName.lastIndexOf(".");
            if (pos != -1) {
                fileName = fileName.substring(0, pos);
            }
        }
        if ("Roboto-Regular".equals(fileName)) {
            int weight = json.optInt("w");
            int slant = json.optInt("s");
            if (weight == 400) {
                if (slant == 1)
                    return "Roboto-Italic";
                else
                    return "Roboto-Regular";
            } else if (weight == 900) {
                if (slant == 1)
                    return "Roboto-BlackItalic";
                else
                    return "Roboto-Black";
            } else if (weight == 700) {
                if (slant == 1)
                    return "Roboto-BoldItalic";
                else
                    return "Roboto-Bold";
            } else if (weight == 500) {
                if (slant == 1)
                    return "Roboto-MediumItalic";
                else
                    return "Roboto-Medium";
            } else if (weight == 300) {
                if (slant == 1)
                    return "Roboto-LightItalic";
                else
                    return "Roboto-Light";
            } else if (weight == 100) {
                if (slant == 1)
                    return "Roboto-ThinItalic";
                else
                    return "Roboto-Thin";
            }
        }
        return fileName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;

        if (o instanceof JsonFont) {
            JSONObject other = ((JsonFont) o).json;
            // Compares only file, weight and slant, so two fonts that differ only in their axes
            // are equal.
            return json.optString("f").equals(other.optString("f")) &&
                    json.optInt("w") == other.optInt("w") &&
                    json.optInt("s") == other.optInt("s");
        }

        return false;
    }

    @Override
    public String toString() {
        // Returns the JSON text itself, which carries every stored key.
        return json.toString();
    }
}
