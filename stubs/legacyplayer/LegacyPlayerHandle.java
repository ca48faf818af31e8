// Stand-in for the player of the ExoPlayer 2 library (not served here; the app's own player uses
// the served androidx.media3): it keeps the track selection parameters it is given.
package legacyplayer;

import java.util.HashSet;

import legacytracks.LegacyTrackParams;

public class LegacyPlayerHandle {
    private LegacyTrackParams trackParams = new LegacyTrackParams(new HashSet<>(), new HashSet<>());

    public LegacyTrackParams getTrackSelectionParameters() {
        return trackParams;
    }

    public void setTrackParams(LegacyTrackParams params) {
        this.trackParams = params;
    }

    /**
     * Only stores; ExoPlayer also reselects tracks and notifies listeners.
     */
    public void setTrackSelectionParameters(LegacyTrackParams params) {
        this.trackParams = params;
    }
}
