/*
 * Computes the MD5 of a file by streaming it through MessageDigest in 8 KB chunks, so the whole
 * file is never held in memory, then formats the 16-byte digest as 32 lowercase hex characters.
 */
package app.hashing;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Hashes of files.
 */
public final class FileHashes {
    private FileHashes() {
    }

    /**
     * The lowercase hex MD5 of the file's content.
     */
    public static String md5(File file) throws IOException {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            // A missing MD5 provider is rethrown as IOException, so callers handle one checked
            // exception type.
            throw new IOException(e);
        }
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at end of file; an empty file skips the loop and yields the MD5 of
            // no input.
            while ((n = in.read(buffer)) > 0) {
                digest.update(buffer, 0, n);
            }
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : digest.digest()) {
            // %02x keeps leading zeros, so byte 0x0a gives "0a" and not "a"; negative bytes give
            // their unsigned form, so -1 gives "ff".
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
