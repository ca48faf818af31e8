/*
 * Probes a media file with MediaExtractor and keeps the MIME type of its first video track
 * together with the decoder that MediaCodecList picks for that track's format; read returns null
 * instead of throwing.
 */
package app.videocompress.model;

import android.media.MediaCodecList;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import java.io.IOException;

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

    /**
     * Reads the first video track of the file; null when the file can't be read or has no video.
     */
    public static MediaInfo read(String path) {
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(path);
            // Tracks are tried in index order and the first whose MIME starts with video/ wins;
            // audio and other tracks are passed over.
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                if (mime != null && mime.startsWith("video/")) {
                    // The decoder name can be null when no regular codec supports the format,
                    // while the MIME type is still set.
                    String codecName = new MediaCodecList(MediaCodecList.REGULAR_CODECS).findDecoderForFormat(format);
                    return new MediaInfo(mime, codecName);
                }
            }
            return null;
        } catch (IOException | RuntimeException e) {
            return null;
        } finally {
            // Runs on every path, including the early returns and the caught failures, so the
            // extractor is always released.
            extractor.release();
        }
    }
}
