package app.videocompress.model;

/**
 * What is read from a video file's first video track: its MIME type and the name of the codec
 * that handles it. Copied into the compress result.
 */
public final class MediaInfo {
    public final String mimeType;
    public final String codecName;

    public MediaInfo(String mimeType, String codecName) {
        this.mimeType = mimeType;
        this.codecName = codecName;
    }
}
