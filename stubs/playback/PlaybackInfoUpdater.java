// Stand-in for a media player's position updater under a renamed name.
package playback;

public class PlaybackInfoUpdater {
    public long positionMs;

    public long getPlaybackPositions() {
        return positionMs;
    }
}
