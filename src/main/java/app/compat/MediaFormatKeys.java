/*
 * Reads the bitrate and sample rate from a MediaFormat, returning -1 when the key is absent.
 */
package app.compat;

import android.media.MediaFormat;

public final class MediaFormatKeys {
    public static int getBitrate(MediaFormat mediaFormat) {
        return mediaFormat.getInteger("bitrate", -1);
    }

    public static int getSampleRate(MediaFormat mediaFormat) {
        return mediaFormat.getInteger("sample-rate", -1);
    }
}
