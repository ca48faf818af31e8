/*
 * Asks a configured HTTP source for the newest virus pattern and compares its version with the one
 * recorded in preferences. PatternUpdater only builds the client over the application context.
 * Callers use the client's fetchLatest, which blocks on the network.
 */
package updater;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.analytics.Logger2;
import app.data.model.CleanItem;

/**
 * Fetches the latest virus pattern. The pattern source is the address stored under
 * "pattern_update_url" in the "virus_scan" preferences, else the system property
 * "antivirus.pattern.url", which points at this machine unless set; it answers with a JSON object
 * holding versionCode, versionName, versionDate and pattern.
 */
public final class PatternUpdater {
    public static final Logger2 logger = Logger2.forClass(PatternUpdater.class);

    public final PatternClient client;

    public PatternUpdater(Context context) {
        this.client = new PatternClient(context.getApplicationContext());
    }

    public static final class PatternClient {
        public final Context context;

        public PatternClient(Context context) {
            this.context = context;
        }

        /**
         * Status 0 with the new pattern when the source has a newer version than the stored one,
         * status 1 when the stored one is current. Throws when there is no source or it cannot be
         * read.
         */
        public CleanItem fetchLatest() throws Exception {
            SharedPreferences prefs = context.getSharedPreferences("virus_scan", 0);
            // The system property is read only when no address is stored; a stored empty address
            // is not replaced by it and is rejected below.
            String url = prefs.getString("pattern_update_url", System.getProperty("antivirus.pattern.url", "http://localhost:8080/virus_pattern"));
            if (TextUtils.isEmpty(url)) {
                throw new IllegalStateException("No virus pattern source is set");
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // Ten seconds each for connecting and for reading; a slower source makes the call
            // throw a timeout.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            try {
                // Any answer other than 200 throws, and the finally block still disconnects.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new IllegalStateException("Pattern source answered " + connection.getResponseCode());
                }
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                try (InputStream in = connection.getInputStream()) {
                    byte[] buffer = new byte[8192];
                    int n;
                    // Reads to the end of the stream and keeps the whole body in memory before
                    // parsing it as UTF-8.
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
                JSONObject json = new JSONObject(out.toString("UTF-8"));
                CleanItem item = new CleanItem();
                // versionCode and pattern are required, and a missing one throws. The name falls
                // back to the version code as text, and the date falls back to the current time.
                item.versionCode = json.getInt("versionCode");
                item.versionName = json.optString("versionName", String.valueOf(item.versionCode));
                item.versionDate = json.optLong("versionDate", System.currentTimeMillis());
                item.pattern = json.getString("pattern");
                // This method never writes pattern_version_code, and with none stored it counts as
                // 0. For example, a fetched versionCode 5 gives status 0, and once 5 has been
                // stored the same answer gives 1.
                item.status = item.versionCode > prefs.getInt("pattern_version_code", 0) ? 0 : 1;
                return item;
            } finally {
                connection.disconnect();
            }
        }
    }
}
