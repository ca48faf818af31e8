// Stand-in for the Facebook SDK's crash shield upload callback (the SDK is not served here): once a
// report is sent, its file is deleted.
package shield;

import com.facebook.GraphRequest;
import com.facebook.g_2;

public final class ShieldUploadCallback implements GraphRequest.b_2 {
    private final ShieldReport report;

    public ShieldUploadCallback(ShieldReport report) {
        this.report = report;
    }

    @Override
    public void b(g_2 response) {
        ReportFiles.deleteReport(report.fileName);
    }
}
