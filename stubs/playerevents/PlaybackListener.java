// Stand-in for a bundled ad SDK copy of ExoPlayer's player listener.
package playerevents;

public interface PlaybackListener {
}
