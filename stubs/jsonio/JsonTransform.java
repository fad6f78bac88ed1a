// Stand-in for Crashlytics' CrashlyticsReportJsonTransform: a report as JSON text.
package jsonio;

import org.json.JSONException;
import org.json.JSONObject;

import model.Report;

public class JsonTransform {
    public static final JsonTransform instance = new JsonTransform();

    public String toJson(Report report) {
        try {
            return new JSONObject().put("sdkVersion", report.sdkVersion).put("gmpAppId", report.gmpAppId).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
