/*
 * An immutable value for one compression: both sizes, the recorded time and both paths are public
 * final fields set only by the constructor, which checks none of them.
 */
package compressrecord;

import java.io.Serializable;

/**
 * One row of the video_compressed_record table: a compressed output, the original it came from,
 * their sizes, and when the compression was recorded. Travels inside VideoInfo, so it is
 * Serializable.
 */
public class CompressedRecord implements Serializable {
    /**
     * The two sizes are kept as given; nothing here requires the compressed size to be below the
     * original or either to be non-negative.
     */
    public final long compressedSize;
    public final long originalSize;
    public final long timestamp;
    public final String compressedPath;
    public final String originalPath;

    public CompressedRecord(long compressedSize, long originalSize, long timestamp, String compressedPath, String originalPath) {
        this.compressedSize = compressedSize;
        this.originalSize = originalSize;
        this.timestamp = timestamp;
        this.compressedPath = compressedPath;
        this.originalPath = originalPath;
    }
}
