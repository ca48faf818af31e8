package app.callback2;

import android.util.SparseArray;

import app.async.dispatch.DecoderStats;
import app.dispatch.EventFlagSet;
import app.dispatch.MediaTimeline;
import app.dispatch.PlaybackSettings;
import app.dispatch.PlayerApi;
import app.dispatch.TimelineUpdate;

import java.util.Arrays;

import license.LicenseUtils;

import source.LoadInfo;
import source.MediaSourceApi;

/**
 * Every callback has an empty default body, so implementers override only the events they handle.
 */
public interface AnalyticsAdapter {

    default void onEventsProcessed(PlayerApi player, EventFlags flags) {}

    default void onPlaybackParametersChanged(PlaybackSettings settings) {}

    default void onLoadStarted(EventTime eventTime, LoadInfo loadInfo) {}

    default void onLoadCompleted(LoadInfo loadInfo) {}

    default void onSeekProcessed(EventTime eventTime, int i, long l) {}

    default void onPositionDiscontinuity(int i) {}

    default void onTimelineChanged(TimelineUpdate timeline) {}

    default void onAudioEnabled(DecoderStats stats) {}

    @SuppressWarnings("unused")
    final class EventTime {
        public final int                     windowIndex;
        public final long                    realtimeMs;
        public final MediaTimeline           timeline;
        public final long                    eventPositionMs;
        public final MediaTimeline           contentTimeline;
        public final int                     contentWindowIndex;
        @SuppressWarnings("WeakerAccess")
        public final MediaSourceApi.PeriodId mediaPeriodId;
        public final MediaSourceApi.PeriodId contentMediaPeriodId;
        public final long                    totalBufferedDurationMs;
        public final long                    currentPlaybackPositionMs;

        public EventTime(long realtimeMs, MediaTimeline timeline, int windowIndex, MediaSourceApi.PeriodId mediaPeriodId, long eventPositionMs, MediaTimeline contentTimeline, int contentWindowIndex, MediaSourceApi.PeriodId contentMediaPeriodId, long totalBufferedDurationMs, long currentPlaybackPositionMs) {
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

        @Override
        public boolean equals(Object o2) {
            if (this == o2) {
                return true;
            }
            // Comparing exact classes keeps equality symmetric, which an instanceof check on this
            // final class would also give.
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
                    LicenseUtils.equal(timeline, other.timeline) &&
                    LicenseUtils.equal(mediaPeriodId, other.mediaPeriodId) &&
                    LicenseUtils.equal(contentTimeline, other.contentTimeline) &&
                    LicenseUtils.equal(contentMediaPeriodId, other.contentMediaPeriodId);
        }

        @Override
        public int hashCode() {
            // Hashes the same ten fields that equals compares, keeping equal snapshots in the same
            // bucket; the longs and ints are boxed to fit the array.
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

    @SuppressWarnings("WeakerAccess")
    final class EventFlags {
        public final EventFlagSet flags;
        public final SparseArray<EventTime> listeners;

        public EventFlags(EventFlagSet flags, SparseArray<EventTime> list) {
            this.flags = flags;
            // Copies only the EventTime of each flag present in the set. A flag with no matching
            // time throws NullPointerException, so callers must supply a time for every flag.
            SparseArray<EventTime> map = new SparseArray<>(flags.values.size());
            for (int i = 0; i < flags.values.size(); i++) {
                int flag = flags.get(i);
                EventTime b = list.get(flag);
                if (b == null) {
                    throw new NullPointerException();
                }
                map.append(flag, b);
            }
            this.listeners = map;
        }

        /**
         * Tests membership through the underlying values, not through the listeners map.
         */
        public boolean contains(int event) {
            return flags.values.get(event);
        }
    }
}
