/*
 * Provides a static copy helper that streams one file into another and logs any failure through
 * the class logger.
 */
package app.storage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.analytics.Logger2;

/**
 * File operations shared by the photo tools.
 */
public final class FileOperations {
    public static final Logger2 LOG = Logger2.forClass(FileOperations.class);

    private FileOperations() {
    }

    /** Copies source over target; false when either file cannot be read or written. */
    public static boolean copy(File source, File target) {
        // Try-with-resources closes both streams on every path; opening the output creates or
        // truncates the target before any byte is read.
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at the end of the source, which stops the loop; the 8 KB buffer
            // keeps memory use fixed whatever the file size.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            // On failure the target may already exist or be partly written; only the false result
            // reports it.
            LOG.error("Fail to copy " + source + " -> " + target, e);
            return false;
        }
    }
}
