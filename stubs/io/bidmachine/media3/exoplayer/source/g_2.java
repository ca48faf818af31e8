// Stand-in for a class of BidMachine's bundled copy of media3 (the BidMachine SDK is not served
// here; the app's own player uses the served androidx.media3): only the step that lists the track
// types of a prepared media period.
package io.bidmachine.media3.exoplayer.source;

import androidx.media3.exoplayer.source.MediaPeriod;

import java.util.List;

public final class g_2 {
    private g_2() {
    }

    /** The track type of each of the period's track groups, in order. */
    public static List<Integer> a(MediaPeriod mediaPeriod) {
        return mediaPeriod.getTrackGroups().getTrackTypes();
    }
}
