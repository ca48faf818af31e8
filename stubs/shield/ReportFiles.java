// Stand-in for the Facebook SDK's instrument report files (the SDK is not served here): reports are
// JSON files in the app's cache; sending them needs the SDK's server, which is not reachable here.
package shield;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public final class ReportFiles {
    private ReportFiles() {
    }

    /** The reports directory, or null while the SDK has no context. */
    public static File directory() {
        Context context;
        try {
            context = com.facebook.c.a();
        } catch (RuntimeException e) {
            return null;
        }
        if (context == null) {
            return null;
        }
        File dir = new File(context.getCacheDir(), "instrument");
        return dir.exists() || dir.mkdirs() ? dir : null;
    }

    public static File getReportDir() {
        return directory();
    }

    /** The JSON of one stored report, or null if it is missing or unreadable. */
    public static JSONObject readReport(String name) {
        File dir = directory();
        if (dir == null || name == null) {
            return null;
        }
        File file = new File(dir, name);
        try (InputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            while (off < data.length) {
                int n = in.read(data, off, data.length - off);
                if (n < 0) break;
                off += n;
            }
            return new JSONObject(new String(data, 0, off, StandardCharsets.UTF_8));
        } catch (IOException | org.json.JSONException e) {
            return null;
        }
    }

    public static boolean deleteReport(String name) {
        File dir = directory();
        return dir != null && name != null && new File(dir, name).delete();
    }

    /** Nothing is sent: the SDK's server is not reachable here. */
    public static void sendReports(String key, JSONArray reports, com.facebook.GraphRequest.b_2 callback) {
    }
}
