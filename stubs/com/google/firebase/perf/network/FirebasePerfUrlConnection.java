// Stand-in for Firebase Performance's FirebasePerfUrlConnection (Firebase is not served here): it
// hands the connection back as it is, and opens a URL's stream plainly, without monitoring it.
package com.google.firebase.perf.network;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class FirebasePerfUrlConnection {
    private FirebasePerfUrlConnection() {}

    public static Object instrument(Object connection) {
        return connection;
    }

    public static InputStream openStream(URL url) throws IOException {
        return url.openStream();
    }
}
