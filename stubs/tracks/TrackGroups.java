// Stand-in for a bundled ad SDK copy of ExoPlayer's track groups of one period, with its duration.
package tracks;

import androidx.media3.common.TrackGroup;

import java.util.List;

public final class TrackGroups {
    public final List<TrackGroup> groups;
    public final long durationUs;

    public TrackGroups(List<TrackGroup> groups, long durationUs) {
        this.groups = groups;
        this.durationUs = durationUs;
    }
}
