package json;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import android.content.Context;

import prefs.AppPrefs;

/**
 * JSON helpers.
 */
public final class JsonUtils {
    /** A JSON object from alternating keys and values. */
    public static JSONObject build(String... keyValues) {
        HashMap<String, Object> map = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1]);
        }
        return new JSONObject(map);
    }

    /** The keypad pattern image (an asset) chosen in the pattern grid, the first one by default. */
    public static String getPatternName(Context context) {
        return AppPrefs.getString(context, "syk", "679c7730eifinu4rq1g5");
    }

    public static void checkArgumentCount(String name, int count, List args) {
        if (args.size() != count) {
            throw new IllegalArgumentException(name + " takes " + count + " arguments, not " + args.size());
        }
    }
}
