package util;

import java.io.Closeable;
import java.io.IOException;

import app.analytics.Logger2;

/**
 * Closes streams and other resources without letting a failure to close escape.
 */
public final class IoUtils {
    public static final Logger2 LOG = Logger2.create(IoUtils.class);

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            LOG.error("Fail to close " + closeable, e);
        }
    }

    public static void close(Closeable closeable) {
        closeQuietly(closeable);
    }
}
