package utils;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import app.adsignals.GalleryUtils;

/**
 * The remote setting that holds intruder photos back: while its value is set no photo is taken.
 * No remote config service is reached here, so it is empty.
 */
public final class IntruderConfig {
    public static JSONObject readConfig(Context context) throws JSONException {
        String config = GalleryUtils.getRemoteConfigString("ic");
        return new JSONObject(config == null ? "{}" : config);
    }

    public static String getValue(JSONObject config) {
        return config.optString("v");
    }
}
