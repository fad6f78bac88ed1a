package json;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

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

    public static void checkArgumentCount(String name, int count, List args) {
        if (args.size() != count) {
            throw new IllegalArgumentException(name + " takes " + count + " arguments, not " + args.size());
        }
    }
}
