/*
 * A plain holder whose public field is mutable and must be set by whoever builds it.
 */
package compress;

import ora.lib.videocompress.model.VideoInfo;
import videocompress.VideoCompressResult;

/** One video's compression result together with the video it was made from. */
public class CompressionProgress extends VideoCompressResult {
    public VideoInfo video;
}
