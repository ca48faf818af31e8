/*
 * Copies one stream into another until the input ends and returns the byte count; neither stream
 * is closed.
 */
package app.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.jetbrains.annotations.NotNull;

public final class StreamUtils {
    /**
     * Each chunk read is written and added to the total: 10000 bytes through a 4096-byte buffer go
     * as 4096, 4096 and 1808, giving 10000.
     */
    public static final long copyStream(@NotNull InputStream inputStream, @NotNull OutputStream outputStream, int bufferSize) throws IOException {
        byte[] buffer = new byte[bufferSize];
        int read = inputStream.read(buffer);
        long total = 0L;
        while (read >= 0) {
            outputStream.write(buffer, 0, read);
            total += read;
            read = inputStream.read(buffer);
        }
        return total;
    }
}
