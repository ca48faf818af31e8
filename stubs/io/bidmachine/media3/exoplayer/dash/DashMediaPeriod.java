// Stand-in for the DASH media period of BidMachine's bundled copy of media3 (the BidMachine SDK is
// not served here; the app's own player uses the served androidx.media3): only the step that names
// the track types a chunk sample stream loads.
package io.bidmachine.media3.exoplayer.dash;

import androidx.media3.exoplayer.source.chunk.ChunkSampleStream;

import com.google.common.collect.ImmutableList;

import java.util.List;

public final class DashMediaPeriod {
    private DashMediaPeriod() {
    }

    /** The track types the stream loads: just its primary track type. */
    public static List<Integer> a(ChunkSampleStream<?> sampleStream) {
        return ImmutableList.of(sampleStream.primaryTrackType);
    }
}
