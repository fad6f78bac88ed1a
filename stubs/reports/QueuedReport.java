// Stand-in for Crashlytics' CrashlyticsReportWithSessionId: a report's session id and file.
package reports;

import java.io.File;

public class QueuedReport {
    public String id;
    public File reportFile;
}
