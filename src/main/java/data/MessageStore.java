package data;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import io.FileIo;

/**
 * The app's stored messages: a JSON array in a file, each entry with its sender under "i".
 */
public final class MessageStore {
    public static JSONArray load(Context context) throws JSONException {
        File file = new File(context.getFilesDir(), "sg");
        try {
            return new JSONArray(FileIo.readFile(new FileInputStream(file)));
        } catch (IOException e) {
            return new JSONArray();
        }
    }

    public static JSONObject find(JSONArray entries, String from) {
        for (int i = 0; i < entries.length(); i++) {
            JSONObject entry = entries.optJSONObject(i);
            if (entry != null && from.equals(entry.optString("i"))) {
                return entry;
            }
        }
        return null;
    }

    public static void save(Context context, JSONArray entries) {
        try {
            FileIo.writeFile(new File(context.getFilesDir(), "sg"), entries.toString().getBytes(StandardCharsets.UTF_8), false);
        } catch (IOException ignored) {
        }
    }
}
