// Stand-in for Crashlytics' CrashlyticsReport (not served): the SDK version and app id it reports.
package model;

public class Report {
    public final String sdkVersion, gmpAppId;

    public Report(String sdkVersion, String gmpAppId) {
        this.sdkVersion = sdkVersion;
        this.gmpAppId = gmpAppId;
    }
}
