/*
 * A read-only view that lets a concatenation fetch each child's uid and timeline.
 */
package app.async.dispatch;

import androidx.media3.common.Timeline;

/**
 * A child of a ConcatenatedTimeline: the uid it is known by and its current timeline.
 */
public interface TimelineHolder {
    Object getUid();

    Timeline getTimeline();
}
