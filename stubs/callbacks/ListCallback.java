// Stand-in for the Facebook SDK's report upload callback (the SDK is not served here): once the
// reports are sent, their files are deleted.
package callbacks;

import com.facebook.GraphRequest;
import com.facebook.g_2;

import errorreport.ErrorReport;

import java.util.List;

public final class ListCallback implements GraphRequest.b_2 {
    private final List<?> reports;
    private final int kind;

    public ListCallback(List<?> reports, int kind) {
        this.reports = reports;
        this.kind = kind;
    }

    @Override
    public void b(g_2 response) {
        // Deletes the files even after a failed upload, unlike the Facebook SDK.
        for (Object report : reports) {
            if (report instanceof ErrorReport) {
                shield.ReportFiles.deleteReport(((ErrorReport) report).fileName);
            }
        }
    }
}
