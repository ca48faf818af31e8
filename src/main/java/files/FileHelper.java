/*
 * Holds one shared logger tagged FileHelper; the class cannot be instantiated.
 */
package files;

import app.analytics.Logger2;

/** Where file reads and writes report their failures. */
public final class FileHelper {
    public static final Logger2 logger = new Logger2("FileHelper");

    private FileHelper() {
    }
}
