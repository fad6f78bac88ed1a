// Stand-in for Crashlytics' CrashlyticsReport (not served): the SDK version and app id it reports.
package model;

public class Report {
    public String sdkVersion, gmpAppId;
}
