// Stand-in for the track selector of BidMachine's bundled copy of media3 (the BidMachine SDK is
// not served here; the app's own player uses the served androidx.media3): BidMachine never plays
// an ad here, so no track is ever offered for selection.
package io.bidmachine.media3.exoplayer.trackselection;

import androidx.media3.common.TrackGroup;

import java.util.Collections;
import java.util.List;

public class DefaultTrackSelector {
    public static class Parameters {
    }

    public static final class TrackInfo {
        public interface Factory {
            List create(int rendererIndex, TrackGroup trackGroup, int[] formatSupport);
        }
    }

    /**
     * Always an empty list here, while media3's selector answers with one track info per track in
     * the group.
     */
    public static List a(Parameters parameters, int rendererIndex, TrackGroup trackGroup, int[] formatSupport) {
        return Collections.emptyList();
    }

    public static List d(Parameters parameters, int[] rendererSupport, int rendererIndex, TrackGroup trackGroup,
            int[] formatSupport) {
        return Collections.emptyList();
    }
}
