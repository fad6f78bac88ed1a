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

/**
 * A font stored as JSON: f is the file name, w the weight, s the slant and a the variation axes.
 */
public final class JsonFont implements FontSource {
    public final JSONObject json;

    public JsonFont(Font f) {
        try {
            json = new JSONObject();
            json.put("f", f.getFile().getName())
                    .put("w", f.getStyle().getWeight())
                    .put("s", f.getStyle().getSlant());
            FontVariationAxis[] axes = f.getAxes();
            if (axes != null && axes.length > 0) {
                JSONObject a = new JSONObject();
                for (FontVariationAxis axis : axes) {
                    String tag = axis.getTag();
                    // The wdth axis is never stored.
                    if (!"wdth".equals(tag)) {
                        a.put(tag, axis.getStyleValue());
                    }
                }
                // Only axes other than wdth are kept; if none remain, "a" is left out.
                if (a.length() > 0) {
                    json.put("a", a);
                }
            }
        } catch (JSONException ex) {
            throw new RuntimeException(ex);
        }
    }

    public JsonFont(JSONObject json) {
        this.json = json;
    }

    /**
     * Walks down from start and stops before end, removing fonts whose weight is not allowed;
     * going backward keeps indexes valid after each removal.
     */
    public static void filterByWeight(ArrayList<Font> fonts, int start, int end) {
        // Files whose name starts with Roboto allow six weights; all others allow only 400 and
        // 700.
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
        JSONObject o = json;
        Typeface.Builder b = FontApi.newBuilder(new File("/system/fonts/", o.optString("f")))
                .setWeight(o.optInt("w"))
                .setItalic(o.optInt("s") == 1);
        // When there is no "a" entry, null is passed, which means no variation settings.
        FontVariationAxis[] axes = null;
        JSONObject a = o.optJSONObject("a");
        if (a != null) {
            axes = new FontVariationAxis[a.length()];
            Iterator<String> keys = a.keys();
            // The index is advanced as each axis is filled, one slot per key.
            for (int i = 0; keys.hasNext(); ) {
                String tag = keys.next();
                axes[i++] = FontApi.newAxis(tag, (float) a.optDouble(tag));
            }
        }
        b.setFontVariationSettings(axes);
        return b.build();
    }

    @Override
    public String getDisplayName() {
        JSONObject json = this.json;
        String fileName = json.optString("f");
        {
            int pos = fileName.lastIndexOf(".");
            if (pos != -1) {
                fileName = fileName.substring(0, pos);
            }
        }
        // Gives Roboto-Regular a name by weight and slant, for example w 700 with s 1 gives
        // Roboto-BoldItalic; any other weight keeps the file name.
        if ("Roboto-Regular".equals(fileName)) {
            int w = json.optInt("w");
            int s = json.optInt("s");
            if (w == 400) {
                if (s == 1)
                    return "Roboto-Italic";
                else
                    return "Roboto-Regular";
            } else if (w == 900) {
                if (s == 1)
                    return "Roboto-BlackItalic";
                else
                    return "Roboto-Black";
            } else if (w == 700) {
                if (s == 1)
                    return "Roboto-BoldItalic";
                else
                    return "Roboto-Bold";
            } else if (w == 500) {
                if (s == 1)
                    return "Roboto-MediumItalic";
                else
                    return "Roboto-Medium";
            } else if (w == 300) {
                if (s == 1)
                    return "Roboto-LightItalic";
                else
                    return "Roboto-Light";
            } else if (w == 100) {
                if (s == 1)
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
            JSONObject o2 = ((JsonFont) o).json;
            JSONObject o1 = json;
            // Compares only file, weight and slant; axes are ignored, and hashCode is not
            // overridden.
            return o1.optString("f").equals(o2.optString("f")) &&
                    o1.optInt("w") == o2.optInt("w") &&
                    o1.optInt("s") == o2.optInt("s");
        }

        return false;
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
