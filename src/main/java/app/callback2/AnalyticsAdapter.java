/*
 * Defines a player analytics callback interface whose methods all default to doing nothing, so an
 * implementer overrides only the events it needs. It also holds two value types those callbacks
 * carry. EventTime records the timeline, window index, period ids, positions and buffered duration
 * for one event, with equality over all ten fields. EventFlags pairs a set of event flags with the
 * EventTime looked up for each flag, so that every flag it holds has exactly one time.
 */
package app.callback2;

import android.util.SparseArray;

import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.common.FlagSet;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Timeline;
import androidx.media3.common.Player;
import app.dispatch.TimelineUpdate;

import java.io.IOException;
import java.util.Arrays;

import androidx.media3.common.util.Util;

import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSource;

/**
 * Every method has an empty default body, so adding a callback here does not break existing
 * implementers.
 */
public interface AnalyticsAdapter {

    default void onEventsProcessed(Player player, EventFlags flags) {}

    default void onPlaybackParametersChanged(PlaybackParameters settings) {}

    default void onLoadStarted(EventTime eventTime, LoadEventInfo loadInfo) {}

    default void onLoadCompleted(LoadEventInfo loadInfo) {}

    default void onLoadError(EventTime eventTime, LoadEventInfo loadInfo, MediaLoadData loadData, IOException error, boolean wasCanceled) {}

    default void onSeekProcessed(EventTime eventTime, int i, long l) {}

    default void onPositionDiscontinuity(int i) {}

    default void onTimelineChanged(TimelineUpdate timeline) {}

    default void onAudioEnabled(DecoderCounters stats) {}

    /**
     * Immutable snapshot of where and when an event happened; the content fields are stored
     * separately from the timeline, window and period fields and may differ from them.
     */
    @SuppressWarnings("unused")
    final class EventTime {
        public final int                     windowIndex;
        public final long                    realtimeMs;
        public final Timeline           timeline;
        public final long                    eventPositionMs;
        public final Timeline           contentTimeline;
        public final int                     contentWindowIndex;
        @SuppressWarnings("WeakerAccess")
        public final MediaSource.MediaPeriodId mediaPeriodId;
        public final MediaSource.MediaPeriodId contentMediaPeriodId;
        public final long                    totalBufferedDurationMs;
        public final long                    currentPlaybackPositionMs;

        /**
         * The parameter order differs from the field order: realtimeMs comes first and windowIndex
         * third, so callers must pass values by position with care.
         */
        public EventTime(long realtimeMs, Timeline timeline, int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, long eventPositionMs, Timeline contentTimeline, int contentWindowIndex, MediaSource.MediaPeriodId contentMediaPeriodId, long totalBufferedDurationMs, long currentPlaybackPositionMs) {
            this.realtimeMs = realtimeMs;
            this.timeline = timeline;
            this.windowIndex = windowIndex;
            this.mediaPeriodId = mediaPeriodId;
            this.eventPositionMs = eventPositionMs;
            this.contentTimeline = contentTimeline;
            this.contentWindowIndex = contentWindowIndex;
            this.contentMediaPeriodId = contentMediaPeriodId;
            this.totalBufferedDurationMs = totalBufferedDurationMs;
            this.currentPlaybackPositionMs = currentPlaybackPositionMs;
        }

        /**
         * Two instances are equal only when all ten fields match; primitives are compared with ==
         * and objects through Util.areEqual, which treats two nulls as equal.
         */
        @Override
        public boolean equals(Object o2) {
            if (this == o2) {
                return true;
            }
            // The exact-class test, rather than instanceof, makes any non-EventTime argument, and
            // null, compare unequal.
            if (o2 == null || EventTime.class != o2.getClass()) {
                return false;
            }
            EventTime other = (EventTime) o2;
            return realtimeMs == other.realtimeMs &&
                    windowIndex == other.windowIndex &&
                    eventPositionMs == other.eventPositionMs &&
                    contentWindowIndex == other.contentWindowIndex &&
                    totalBufferedDurationMs == other.totalBufferedDurationMs &&
                    currentPlaybackPositionMs == other.currentPlaybackPositionMs &&
                    Util.areEqual(timeline, other.timeline) &&
                    Util.areEqual(mediaPeriodId, other.mediaPeriodId) &&
                    Util.areEqual(contentTimeline, other.contentTimeline) &&
                    Util.areEqual(contentMediaPeriodId, other.contentMediaPeriodId);
        }

        /**
         * Hashes the same ten fields that equals compares, boxing the primitives, so equal
         * instances give equal hash codes.
         */
        @Override
        public int hashCode() {
            return Arrays.hashCode(new Object[]{
                    realtimeMs,
                    timeline,
                    windowIndex,
                    mediaPeriodId,
                    eventPositionMs,
                    contentTimeline,
                    contentWindowIndex,
                    contentMediaPeriodId,
                    totalBufferedDurationMs,
                    currentPlaybackPositionMs
            });
        }
    }

    /**
     * The flag set decides membership, and the listeners map keeps one EventTime per flag, keyed
     * by the flag value.
     */
    @SuppressWarnings("WeakerAccess")
    final class EventFlags {
        public final FlagSet flags;
        public final SparseArray<EventTime> listeners;

        public EventFlags(FlagSet flags, SparseArray<EventTime> list) {
            this.flags = flags;
            // The map is sized to the flag count; it is filled in the flag set's own iteration
            // order.
            SparseArray<EventTime> map = new SparseArray<>(flags.size());
            for (int i = 0; i < flags.size(); i++) {
                int flag = flags.get(i);
                // The list may hold times for more flags than are present; only those for present
                // flags are copied.
                EventTime b = list.get(flag);
                // A present flag with no time in list aborts construction, so a built EventFlags
                // never maps a flag to null.
                if (b == null) {
                    throw new NullPointerException();
                }
                map.append(flag, b);
            }
            this.listeners = map;
        }

        /**
         * Tests membership through the flag set, not through the listeners map.
         */
        public boolean contains(int event) {
            return flags.contains(event);
        }
    }
}
