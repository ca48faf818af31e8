// Stand-in for Crashlytics' report encoding (Crashlytics is not served here).
package model;

import java.nio.charset.Charset;

public final class ReportEncoding {
    public static final Charset CHARSET = Charset.forName("UTF-8");

    private ReportEncoding() {
    }
}
