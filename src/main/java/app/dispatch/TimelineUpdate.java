/*
 * An immutable pair passed along when a media3 player's timeline changes; reason is the player's
 * change-reason int, kept as given.
 */
package app.dispatch;

import androidx.media3.common.Timeline;

/** A player's new timeline together with the reason it changed. */
public final class TimelineUpdate {
    public final Timeline timeline;
    public final int reason;

    public TimelineUpdate(Timeline timeline, int reason) {
        this.timeline = timeline;
        this.reason = reason;
    }
}
