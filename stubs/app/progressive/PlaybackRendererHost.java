// Stand-in for a media player's progressive source listener under a renamed name.
package app.progressive;

public interface PlaybackRendererHost {
    void onSourceInfoRefreshed(long durationUs, boolean isSeekable, boolean isLive);
}
