// Stand-in for Crashlytics' CrashlyticsReport: the SDK version and app id it reports.
package model;

public class Report {
    public String sdkVersion, gmpAppId;
}
