package app.videocompress.model;

import java.io.Serializable;

/**
 * The outcome of compressing one video, filled in by the compression service and sent to the
 * screen under "compress_result": the input, whether it could be made smaller (message says why
 * not), whether compressing succeeded (errorMessage says why not) and the output's size and
 * resolution.
 */
public final class CompressResult implements Serializable {
    private static final long serialVersionUID = 1L;

    public String inputPath;
    public long inputSize;
    public String mimeType;
    public String codecName;
    public boolean compressible;
    public String message;
    public boolean success;
    public String errorMessage;
    public long compressedSize;
    public int width;
    public int height;
}
