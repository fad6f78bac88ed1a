package storage;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import io.FileIo;
import media.FontSource;
import media.JsonFont;
import media.SystemFontFile;
import raldezo.base.ext.Clock;
import typeface.FontUtils;

/**
 * The clock's saved settings: the labels' fonts written into them and the settings read back
 * onto the clock.
 */
public final class ClockSettings {

    /** Saves the label's chosen font, if any, under key: JSON text for a JsonFont, the file name for a SystemFontFile. */
    public static void writeFont(TextView label, HashMap fonts, String key, JSONObject settings) throws JSONException {
        FontSource font = (FontSource) fonts.get(label.getId());
        if (font != null) settings.put(key, font.toString());
    }

    /**
     * Applies the clock file that ClockEditorFragment.saveSettings writes to the clock and its
     * labels (time, date, AM/PM), and puts each saved font into fonts, when given, under its
     * label's id, then refreshes the clock. Without the file the clock keeps its defaults.
     */
    public static void readFonts(Clock clock, HashMap fonts) {
        File file = new File(clock.getContext().getFilesDir(), "clock.json");
        if (!file.exists()) return;
        try {
            JSONObject settings = new JSONObject(FileIo.readFile(new FileInputStream(file)));
            View root = (View) clock.getParent();
            int[] ids = clock.getReferencedIds();
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) root.findViewById(ids[0]).getLayoutParams();
            params.horizontalBias = (float) settings.getDouble("h");
            params.verticalBias = (float) settings.getDouble("v");
            clock.setDatePosition(settings.getInt("dp"));
            clock.setDateFormat(settings.getInt("df"));
            clock.setAmPosition(settings.getInt("ap"));
            clock.set24HourFormat(settings.getBoolean("24"));
            String[] fontKeys = {"tt", "t1", "t2"};
            for (int i = 0; i < ids.length; i++) {
                TextView label = root.findViewById(ids[i]);
                label.setTextColor(settings.getInt("c" + i));
                label.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) settings.getDouble("s" + i));
                String name = settings.optString(fontKeys[i], null);
                if (name != null) {
                    FontSource font = name.startsWith("{") ? new JsonFont(new JSONObject(name)) : new SystemFontFile(name);
                    FontUtils.applyFont(label, font);
                    if (fonts != null) fonts.put(label.getId(), font);
                }
            }
            clock.refresh();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
