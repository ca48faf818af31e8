// Stand-in for an outside player library's analytics listener (not served here in this form):
// every event has an empty default, so a listener handles only the events it overrides.
package exoanalytics;

import androidx.media3.exoplayer.source.LoadEventInfo;

import app.async.dispatch.PlaybackInfo;

public interface ExoEventListener {
    default void onCreate(PlaybackInfo state) {
    }

    default void setComment(EventInfo info, LoadEventInfo loadInfo) {
    }

    /** When and where in the playback an event happened. */
    final class EventInfo {
        public final long realtimeMs;

        public EventInfo(long realtimeMs) {
            this.realtimeMs = realtimeMs;
        }
    }
}
