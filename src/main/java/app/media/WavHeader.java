/*
 * One static helper takes an open file stream plus data size, file size, sample rate, frame size
 * and byte rate, and issues a single 44-byte write.
 */
package app.media;

import java.io.FileOutputStream;
import java.io.IOException;

public final class WavHeader {
    public static void writeHeader(FileOutputStream fileOutputStream, long dataSize, long fileSize,
            long sampleRate, int frameSize, long bytesPerSecond) throws IOException {
        fileOutputStream.write(new byte[]{}, 0, 44);
    }
}
