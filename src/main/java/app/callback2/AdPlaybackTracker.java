/*
 * Tracks playback positions as AdState records and matches each analytics event, identified by a
 * window index and an optional media period id, to one of them. getOrAddAdState either finds the
 * best matching state or creates one under a random key. updatePlaybackState makes that state
 * current and calls updateAdPlayback, which marks states prepared and loaded. When the current
 * state first loads for content, updateAdPlayback starts a new session on the MediaMetricsReporter
 * listener. lastContentPosition and the current state's sequence number set the lowest sequence
 * number an event may claim, and the window and period fields are shared scratch objects reused by
 * each timeline query.
 */
package app.callback2;

import androidx.compose.ui.platform.q1_2;

import androidx.media3.common.Timeline;
import androidx.media3.common.util.Util;
import app.media.Bridges;
import androidx.media3.exoplayer.source.MediaSource;

import java.util.HashMap;
import java.util.Random;

public final class AdPlaybackTracker {
    /**
     * Shared by every tracker and read by RandomTokenSupplier id 0 to produce new state keys.
     */
    public static final Random random = new Random();
    /**
     * Supplies the key for each AdState created in getOrAddAdState.
     */
    public static final RandomTokenSupplier idGenerator = new RandomTokenSupplier(0);
    /**
     * Scratch objects reused by updateWindowIndex, getAdKey and updateAdPlayback; each call
     * overwrites them, so values read from them hold only until the next timeline query.
     */
    public final Timeline.Window window = new Timeline.Window();
    public final Timeline.Period period = new Timeline.Period();
    /**
     * getOrAddAdState is the only method here that adds entries.
     */
    public final HashMap<String, AdState> adStates = new HashMap<>();
    public Timeline timeline = Timeline.EMPTY;
    /**
     * Window sequence number of the last state passed to markAdCompleted, or -1. When the current
     * state has no known number, one above this is the lowest number a new event may claim.
     */
    public long lastContentPosition = -1;
    /**
     * Key of the state playback is in; null before the first event and after markAdCompleted.
     */
    public String currentAdKey = null;
    /**
     * Must be set before updateAdPlayback runs, which checks it first and later casts it to
     * MediaMetricsReporter.
     */
    public PlaybackStateListener listener = null;

    /**
     * One tracked unit of playback: a window, optionally narrowed to one ad period. adGroupIndex
     * holds the window index compared against EventTime.windowIndex, and timeUs holds a window
     * sequence number, -1 until known.
     */
    public final class AdState {
        public final String adKey;
        public int adGroupIndex;
        public MediaSource.MediaPeriodId mediaPeriodId;
        public long timeUs;
        public boolean isPrepared = false;
        public boolean isLoaded = false;

        /**
         * A null or content id leaves mediaPeriodId null, so the state matches by window and
         * sequence number only; an ad id is kept so matching also checks its ad group and ad
         * index.
         */
        public AdState(String key, int index, MediaSource.MediaPeriodId trackSelectionEvent) {
            this.adKey = key;
            this.adGroupIndex = index;
            this.timeUs = trackSelectionEvent == null ? -1L : trackSelectionEvent.windowSequenceNumber;
            if (trackSelectionEvent == null || !trackSelectionEvent.isAd()) {
                return;
            }
            this.mediaPeriodId = trackSelectionEvent;
        }

        /**
         * Returns true when the event lies after this state, checking in order: window, sequence
         * number, period order in the event's timeline, then ad group and ad index. Example: own
         * ad at group 1 index 0 and an event in the same period at group 1 index 2 returns true;
         * group 0 returns false.
         */
        public final boolean isPlayableAt(AnalyticsAdapter.EventTime eventTime) {
            MediaSource.MediaPeriodId trackSelectionEvent = eventTime.mediaPeriodId;
            if (trackSelectionEvent == null) {
                return this.adGroupIndex != eventTime.windowIndex;
            }
            MediaSource.MediaPeriodId ownEvent = this.mediaPeriodId;
            long sequence = trackSelectionEvent.windowSequenceNumber;
            long ownTime = this.timeUs;
            if (ownTime == -1) {
                return false;
            }
            if (sequence > ownTime) {
                return true;
            }
            if (ownEvent == null) {
                return false;
            }
            // Both period uids are looked up in the event's timeline, so their indices share one
            // ordering.
            Timeline eventTimeline = eventTime.timeline;
            int periodIndex = eventTimeline.getIndexOfPeriod(trackSelectionEvent.periodUid);
            int ownPeriodIndex = eventTimeline.getIndexOfPeriod(ownEvent.periodUid);
            if (trackSelectionEvent.windowSequenceNumber < ownEvent.windowSequenceNumber || periodIndex < ownPeriodIndex) {
                return false;
            }
            if (periodIndex > ownPeriodIndex) {
                return true;
            }
            if (trackSelectionEvent.isAd()) {
                int group = trackSelectionEvent.adGroupIndex;
                int ownGroup = ownEvent.adGroupIndex;
                if (group > ownGroup) {
                    return true;
                }
                if (group != ownGroup) {
                    return false;
                }
                return trackSelectionEvent.adIndexInAdGroup > ownEvent.adIndexInAdGroup;
            }
            // A content event in the state's period: -1 means no later ad group, so the state's ad
            // is already behind it.
            int nextGroup = trackSelectionEvent.nextAdGroupIndex;
            if (nextGroup == -1) {
                return true;
            }
            // Otherwise the state is passed once content runs toward a later group, e.g. next
            // group 2 against own group 1.
            return nextGroup > ownEvent.adGroupIndex;
        }

        /**
         * Rewrites adGroupIndex after a timeline change and returns whether the state still
         * exists. A window in the old timeline is followed through its first period uid that the
         * new timeline still has; an index outside the old timeline is kept only if the new one
         * has that many windows. A state with an ad id also needs its period uid in the new
         * timeline.
         */
        public final boolean updateWindowIndex(Timeline oldTimeline, Timeline newTimeline) {
            int newIndex;
            int index = this.adGroupIndex;
            if (index < oldTimeline.getWindowCount()) {
                oldTimeline.getWindow(index, AdPlaybackTracker.this.window);
                newIndex = -1;
                // Map the window to the new timeline through the first period that still exists.
                for (int periodIndex = AdPlaybackTracker.this.window.firstPeriodIndex; periodIndex <= AdPlaybackTracker.this.window.lastPeriodIndex; periodIndex++) {
                    int found = newTimeline.getIndexOfPeriod(oldTimeline.getUidOfPeriod(periodIndex));
                    if (found != -1) {
                        newIndex = newTimeline.getPeriod(found, AdPlaybackTracker.this.period, false).windowIndex;
                        break;
                    }
                }
            } else {
                newIndex = index >= newTimeline.getWindowCount() ? -1 : index;
            }
            // -1 is stored even on failure, so the state stops matching any real window index.
            this.adGroupIndex = newIndex;
            if (newIndex == -1) {
                return false;
            }
            MediaSource.MediaPeriodId trackSelectionEvent = this.mediaPeriodId;
            if (trackSelectionEvent != null) {
                return newTimeline.getIndexOfPeriod(trackSelectionEvent.periodUid) != -1;
            }
            return true;
        }
    }

    /**
     * Makes the state's sequence number, when known, the new lower bound for claiming events, and
     * clears the current key; timeUs -1 leaves lastContentPosition unchanged.
     */
    public final void markAdCompleted(AdState adState) {
        long time = adState.timeUs;
        if (time != -1) {
            this.lastContentPosition = time;
        }
        this.currentAdKey = null;
    }

    /**
     * Finds the matching state with the lowest known sequence number, or creates one. With no
     * event id, states match by window only; with one, a content-only state matches a content
     * event of the same sequence number, and an ad state needs the same sequence number, ad group
     * and ad index. Example: matches with timeUs 3 and 7 give 3.
     */
    public final AdState getOrAddAdState(int windowIndex, MediaSource.MediaPeriodId trackSelectionEvent) {
        HashMap<String, AdState> states = this.adStates;
        AdState bestMatch = null;
        long bestTime = Long.MAX_VALUE;
        for (AdState adState : states.values()) {
            // States of the same window without a sequence number claim the event's number if it
            // is not below the current state's number, or lastContentPosition + 1 when that is
            // unknown. With lastContentPosition 4 and no current state, an event numbered 5 is
            // claimed and 4 is not.
            if (adState.timeUs == -1 && windowIndex == adState.adGroupIndex && trackSelectionEvent != null) {
                AdState current = this.adStates.get(this.currentAdKey);
                long minTime;
                if (current == null || (minTime = current.timeUs) == -1) {
                    minTime = 1L + this.lastContentPosition;
                }
                long sequence = trackSelectionEvent.windowSequenceNumber;
                if (sequence >= minTime) {
                    adState.timeUs = sequence;
                }
            }
            MediaSource.MediaPeriodId stateEvent = adState.mediaPeriodId;
            if (trackSelectionEvent == null) {
                if (windowIndex != adState.adGroupIndex) {
                    continue;
                }
            } else {
                long sequence = trackSelectionEvent.windowSequenceNumber;
                if (stateEvent == null
                        ? trackSelectionEvent.isAd() || sequence != adState.timeUs
                        : sequence != stateEvent.windowSequenceNumber || trackSelectionEvent.adGroupIndex != stateEvent.adGroupIndex || trackSelectionEvent.adIndexInAdGroup != stateEvent.adIndexInAdGroup) {
                    continue;
                }
            }
            // A state with timeUs -1 always replaces the best so far, and after that only another
            // -1 state can; on equal numbers the later state wins only when both carry ad ids.
            long time = adState.timeUs;
            if (time != -1 && time >= bestTime) {
                if (time == bestTime) {
                    int version = Util.SDK_INT;
                    if (bestMatch.mediaPeriodId != null && stateEvent != null) {
                        bestMatch = adState;
                    }
                }
                continue;
            }
            bestMatch = adState;
            bestTime = time;
        }
        // A new state starts with the requested window and id.
        if (bestMatch == null) {
            String key = (String) idGenerator.get();
            bestMatch = new AdState(key, windowIndex, trackSelectionEvent);
            states.put(key, bestMatch);
        }
        return bestMatch;
    }

    /**
     * Resolves the window index of the event's period in the given timeline through the shared
     * period object, then returns the key of the matching or new state.
     */
    public final synchronized String getAdKey(Timeline timeline, MediaSource.MediaPeriodId trackSelectionEvent) {
        return getOrAddAdState(timeline.getPeriodByUid(trackSelectionEvent.periodUid, this.period).windowIndex, trackSelectionEvent).adKey;
    }

    /**
     * Per-event entry point: an empty timeline ends the current state; otherwise the event's state
     * becomes current and updateAdPlayback updates its flags. For an ad not seen just before, a
     * content state with the same window sequence is also created.
     */
    public final void updatePlaybackState(AnalyticsAdapter.EventTime eventTime) {
        if (eventTime.timeline.isEmpty()) {
            String key = this.currentAdKey;
            if (key != null) {
                AdState adState = this.adStates.get(key);
                // Throws NullPointerException if the current key has no state.
                adState.getClass();
                markAdCompleted(adState);
            }
            return;
        }
        // Read before currentAdKey changes, so the same ad seen twice in a row can be detected.
        AdState previous = this.adStates.get(this.currentAdKey);
        int windowIndex = eventTime.windowIndex;
        MediaSource.MediaPeriodId trackSelectionEvent = eventTime.mediaPeriodId;
        this.currentAdKey = getOrAddAdState(windowIndex, trackSelectionEvent).adKey;
        updateAdPlayback(eventTime);
        if (trackSelectionEvent == null || !trackSelectionEvent.isAd()) {
            return;
        }
        long sequence = trackSelectionEvent.windowSequenceNumber;
        // Same sequence number, ad group and ad index as the previous state means this ad was
        // already handled.
        if (previous != null && previous.timeUs == sequence) {
            MediaSource.MediaPeriodId previousEvent = previous.mediaPeriodId;
            if (previousEvent != null && previousEvent.adGroupIndex == trackSelectionEvent.adGroupIndex && previousEvent.adIndexInAdGroup == trackSelectionEvent.adIndexInAdGroup) {
                return;
            }
        }
        // The two-argument id is a content id for the ad's period and window sequence.
        getOrAddAdState(windowIndex, new MediaSource.MediaPeriodId(trackSelectionEvent.periodUid, sequence));
        this.listener.getClass();
    }

    /**
     * Marks states prepared and loaded, and starts a metrics session when the current state first
     * loads for content. Events numbered below the current state's number, or below
     * lastContentPosition + 1 when that is unknown, are ignored, as are events for another window
     * while the current state has no number.
     */
    public final synchronized void updateAdPlayback(AnalyticsAdapter.EventTime eventTime) {
        // Throws NullPointerException when no listener is set, before any state changes.
        this.listener.getClass();
        if (eventTime.timeline.isEmpty()) {
            return;
        }
        MediaSource.MediaPeriodId trackSelectionEvent = eventTime.mediaPeriodId;
        if (trackSelectionEvent != null) {
            long sequence = trackSelectionEvent.windowSequenceNumber;
            AdState adState = this.adStates.get(this.currentAdKey);
            long minTime = adState == null ? -1L : adState.timeUs;
            if (minTime == -1) {
                minTime = this.lastContentPosition + 1;
            }
            if (sequence < minTime) {
                return;
            }
            AdState current = this.adStates.get(this.currentAdKey);
            if (current != null && current.timeUs == -1 && current.adGroupIndex != eventTime.windowIndex) {
                return;
            }
        }
        // The event's state becomes current only if none is set yet.
        AdState state = getOrAddAdState(eventTime.windowIndex, eventTime.mediaPeriodId);
        if (this.currentAdKey == null) {
            this.currentAdKey = state.adKey;
        }
        MediaSource.MediaPeriodId periodId = eventTime.mediaPeriodId;
        if (periodId != null && periodId.isAd()) {
            MediaSource.MediaPeriodId adPeriodId = eventTime.mediaPeriodId;
            // Content id leading into this ad's group, created next to the ad and flagged prepared
            // once.
            MediaSource.MediaPeriodId contentEvent = new MediaSource.MediaPeriodId(adPeriodId.periodUid, adPeriodId.windowSequenceNumber, adPeriodId.adGroupIndex);
            AdState contentState = getOrAddAdState(eventTime.windowIndex, contentEvent);
            if (!contentState.isPrepared) {
                contentState.isPrepared = true;
                eventTime.timeline.getPeriodByUid(eventTime.mediaPeriodId.periodUid, this.period);
                Math.max(0L, Util.usToMs(this.period.getAdGroupTimeUs(eventTime.mediaPeriodId.adGroupIndex)) + Util.usToMs(this.period.positionInWindowUs));
                this.listener.getClass();
            }
        }
        if (!state.isPrepared) {
            state.isPrepared = true;
            this.listener.getClass();
        }
        // Only the current state starts a session, and only once; the listener must be a
        // MediaMetricsReporter or the cast throws.
        if (state.adKey.equals(this.currentAdKey) && !state.isLoaded) {
            state.isLoaded = true;
            PlaybackStateListener stateListener = this.listener;
            String key = state.adKey;
            MediaMetricsReporter reporter = (MediaMetricsReporter) stateListener;
            reporter.getClass();
            MediaSource.MediaPeriodId currentEvent = eventTime.mediaPeriodId;
            // Ad events start no session. For content, the prior session is finished, the key is
            // set, a new builder from PlaybackMetricsBuilders is installed, and then timeline
            // details are reported.
            if (currentEvent == null || !currentEvent.isAd()) {
                reporter.finishSession();
                reporter.sessionKey = key;
                reporter.metricsBuilder = q1_2.b(Bridges.wrap(PlaybackMetricsBuilders.createBuilder()));
                reporter.updateTimeline(eventTime.timeline, eventTime.mediaPeriodId);
            }
        }
    }
}
