/*
 * Plain serializable data holder with public mutable fields; it has no logic, so the sender fills
 * the fields and the receiver reads them as they were set.
 */
package videocompress;

import java.io.Serializable;

/**
 * The outcome of compressing one video, sent from VideoCompressService to the compressing screen
 * under "compress_result": the input, the output and its size and resolution, the codec read from
 * the input, and whether it worked (with a message when it did not).
 */
public class VideoCompressResult implements Serializable {
    public boolean success;
    public boolean compressible;
    public String inputPath;
    public String outputPath;
    /**
     * Both sizes are byte counts held as long, so files larger than 2 GiB still fit.
     */
    public long inputSize;
    public long compressedSize;
    public int width;
    public int height;
    public String mimeType;
    public String codecName;
    public String message;
    public String errorMessage;
}
