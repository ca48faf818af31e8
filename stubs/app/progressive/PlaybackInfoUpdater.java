// Stand-in for a media player's progressive media period under a renamed name: the duration state a seek map sets.
package app.progressive;

import androidx.media3.extractor.SeekMap;

public class PlaybackInfoUpdater {
    public SeekMap durationSource;
    /** Set once the stream header is read. */
    public Object headerInfo;
    public long durationUs = -9223372036854775807L;
    public boolean hasKnownLength;
    public boolean isLive;
    public int dataType = 1;
    public Object listener;
    public boolean prepared;

    public void maybeFinishPrepare() {
        prepared = true;
    }
}
