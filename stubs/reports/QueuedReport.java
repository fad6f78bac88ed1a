// Stand-in for Crashlytics' CrashlyticsReportWithSessionId (not served): a report's session id and file.
package reports;

import java.io.File;

public class QueuedReport {
    public final String id;
    public final File reportFile;

    public QueuedReport(String id, File reportFile) {
        this.id = id;
        this.reportFile = reportFile;
    }
}
