// Stand-in for the Facebook SDK's stored crash shield report (the SDK is not served here).
package shield;

import org.json.JSONObject;

import java.io.File;

public final class ShieldReport {
    public final String fileName;
    public final JSONObject json;

    public ShieldReport(String fileName, JSONObject json) {
        this.fileName = fileName;
        this.json = json;
    }

    /** A report is valid when its file held JSON. */
    public boolean isValid() {
        return json != null;
    }

    @Override
    public String toString() {
        return json == null ? "" : json.toString();
    }

    public static final class Loader {
        private Loader() {
        }

        public static ShieldReport load(File file) {
            return new ShieldReport(file.getName(), ReportFiles.readReport(file.getName()));
        }
    }
}
