/*
 * Joins several child timelines into one, translating global window and period indices into each
 * child's local ones and back. Every method casts this to ConcatenatedTimeline to read its
 * per-child data: timelines, uids, childIndexByUid, and firstWindowIndices and firstPeriodIndices,
 * which hold each child's starting offset. Every concrete instance must therefore be a
 * ConcatenatedTimeline. A lookup finds the owning child with a floor binary search over those
 * offsets, asks the child with the local index, then adds the child's offset back. Moving across
 * children follows the shuffle order when shuffle mode is on and array order otherwise, skipping
 * empty children.
 */
package app.async.dispatch;

import android.util.Pair;

import java.util.Objects;

import androidx.media3.common.Timeline;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.source.ShuffleOrder;

@SuppressWarnings("java:S6326")
public abstract class ForwardingTimeline extends Timeline {

    public final boolean shuffleEnabled;
    public final ShuffleOrder shuffleOrder;
    /**
     * Child count taken from the shuffle order; it bounds array-order stepping in nextIndex and
     * previousIndex.
     */
    public final int length;

    public ForwardingTimeline(final ShuffleOrder shuffleOrder) {
        this.shuffleEnabled = false;
        this.shuffleOrder = shuffleOrder;
        this.length = shuffleOrder.getLength();
    }

    /**
     * Starts at the shuffle order's first child or at child 0 and steps forward past empty
     * children. Returns -1 when there are no children or every child is empty.
     */
    @Override
    public final int getFirstWindowIndex(boolean shuffleModeEnabled) {
        if (length == 0) {
            return -1;
        }
        if (shuffleEnabled) {
            shuffleModeEnabled = false;
        }
        int childIndex = shuffleModeEnabled ? shuffleOrder.getFirstIndex() : 0;
        while (((ConcatenatedTimeline) this).timelines[childIndex].isEmpty()) {
            childIndex = nextIndex(childIndex, shuffleModeEnabled);
            if (childIndex == -1) {
                return -1;
            }
        }
        return ((ConcatenatedTimeline) this).firstWindowIndices[childIndex] + ((ConcatenatedTimeline) this).timelines[childIndex].getFirstWindowIndex(shuffleModeEnabled);
    }

    /**
     * Period uids here are Pair(child uid, child period uid), as getUidOfPeriod builds them. A
     * non-Pair uid, an unknown child uid, or an inner uid the child does not know all give -1.
     */
    @Override
    public final int getIndexOfPeriod(final Object uid) {
        if (!(uid instanceof Pair)) {
            return -1;
        }
        final Pair<Object, Object> outerUidAndInnerUid = (Pair<Object, Object>)uid;
        final Object outerUid = outerUidAndInnerUid.first;
        final Object innerUid = outerUidAndInnerUid.second;
        final Integer intObj = ((ConcatenatedTimeline) this).childIndexByUid.get(outerUid);
        final int childIndex = (intObj == null) ? -1 : intObj;
        if (childIndex == -1) {
            return -1;
        }
        final int innerIndexOfPeriod = ((ConcatenatedTimeline) this).timelines[childIndex].getIndexOfPeriod(innerUid);
        if (innerIndexOfPeriod == -1) {
            return -1;
        }
        return ((ConcatenatedTimeline) this).firstPeriodIndices[childIndex] + innerIndexOfPeriod;
    }

    /**
     * Mirror of getFirstWindowIndex: starts at the last child, or the shuffle order's last, and
     * steps backward past empty children.
     */
    @Override
    public final int getLastWindowIndex(boolean shuffleModeEnabled) {
        int length = this.length;
        if (length == 0) {
            return -1;
        }
        if (shuffleEnabled) {
            shuffleModeEnabled = false;
        }
        int childIndex = shuffleModeEnabled ? shuffleOrder.getLastIndex() : length - 1;
        while (((ConcatenatedTimeline) this).timelines[childIndex].isEmpty()) {
            childIndex = previousIndex(childIndex, shuffleModeEnabled);
            if (childIndex == -1) {
                return -1;
            }
        }
        return ((ConcatenatedTimeline) this).firstWindowIndices[childIndex] + ((ConcatenatedTimeline) this).timelines[childIndex].getLastWindowIndex(shuffleModeEnabled);
    }

    /**
     * Asks the owning child first and passes repeat mode 2 (repeat all in media3) down as 0, so
     * the child does not wrap on its own. When the child has no next window, the walk moves to the
     * next non-empty child. Only after the last child does repeat mode 2 wrap to the overall first
     * window; other modes reach the child unchanged.
     */
    @Override
    public final int getNextWindowIndex(final int windowIndex, int repeatMode, boolean shuffleModeEnabled) {
        if (shuffleEnabled) {
            if (repeatMode == 1) {
                repeatMode = 2;
            }
            shuffleModeEnabled = false;
        }
        // Searching exclusively for windowIndex + 1 finds the last child whose offset is at most
        // windowIndex, which skips empty children that share that offset. Example: children with
        // 0, 2 and 3 windows have offsets [0, 0, 2], so window 1 maps to child 1 and window 4 to
        // child 2 at local index 2.
        final int childIndex = Util.binarySearchFloor(((ConcatenatedTimeline) this).firstWindowIndices, windowIndex + 1, false, false);
        final int firstChildIndex = ((ConcatenatedTimeline) this).firstWindowIndices[childIndex];
        final int nextWindowIndexInChild = ((ConcatenatedTimeline) this).timelines[childIndex].getNextWindowIndex(windowIndex - firstChildIndex, (repeatMode == 2) ? 0 : repeatMode, shuffleModeEnabled);
        if (nextWindowIndexInChild != -1) {
            return firstChildIndex + nextWindowIndexInChild;
        }
        int nextChildIndex = this.nextIndex(childIndex, shuffleModeEnabled);
        while (nextChildIndex != -1 && ((ConcatenatedTimeline) this).timelines[nextChildIndex].isEmpty()) {
            nextChildIndex = this.nextIndex(nextChildIndex, shuffleModeEnabled);
        }
        if (nextChildIndex != -1) {
            return ((ConcatenatedTimeline) this).firstWindowIndices[nextChildIndex] + ((ConcatenatedTimeline) this).timelines[nextChildIndex].getFirstWindowIndex(shuffleModeEnabled);
        }
        if (repeatMode == 2) {
            return this.getFirstWindowIndex(shuffleModeEnabled);
        }
        return -1;
    }

    /**
     * The child fills period with local values, then its window index is shifted to the global
     * one. Only with setIds is the uid wrapped as Pair(child uid, inner uid), the form
     * getPeriodByUid unpacks.
     */
    @Override
    public final Timeline.Period getPeriod(final int periodIndex, final Timeline.Period period, final boolean setIds) {
        final int childIndex = Util.binarySearchFloor(((ConcatenatedTimeline) this).firstPeriodIndices, periodIndex + 1, false, false);
        final int firstWindowIndexInChild = ((ConcatenatedTimeline) this).firstWindowIndices[childIndex];
        final int firstPeriodIndexInChild = ((ConcatenatedTimeline) this).firstPeriodIndices[childIndex];
        ((ConcatenatedTimeline)this).timelines[childIndex].getPeriod(periodIndex - firstPeriodIndexInChild, period, setIds);
        period.windowIndex += firstWindowIndexInChild;
        if (setIds) {
            final Object childUid = ((ConcatenatedTimeline)this).uids[childIndex];
            final Object uid = Objects.requireNonNull(period.uid);
            period.uid = Pair.create(childUid, uid);
        }
        return period;
    }

    /**
     * periodUid must be a Pair this timeline built whose child uid is known; the given uid is
     * stored back on period as is rather than rebuilt.
     */
    @Override
    public final Timeline.Period getPeriodByUid(final Object periodUid, final Timeline.Period period) {
        final Pair<Object, Object> outerUidAndInnerUid = (Pair<Object, Object>)periodUid;
        final Object outerUid = outerUidAndInnerUid.first;
        final Object innerUid = outerUidAndInnerUid.second;
        final Integer intObj = ((ConcatenatedTimeline) this).childIndexByUid.get(outerUid);
        final int childIndex = (intObj == null) ? -1 : intObj;
        final int firstWindowIndexInChild = ((ConcatenatedTimeline) this).firstWindowIndices[childIndex];
        ((ConcatenatedTimeline)this).timelines[childIndex].getPeriodByUid(innerUid, period);
        period.windowIndex += firstWindowIndexInChild;
        period.uid = periodUid;
        return period;
    }

    /**
     * Mirror of getNextWindowIndex: falls back to the last window of the nearest earlier non-empty
     * child, and wraps to the overall last window only under repeat mode 2.
     */
    @Override
    public final int getPreviousWindowIndex(final int windowIndex, int repeatMode, boolean shuffleModeEnabled) {
        if (shuffleEnabled) {
            if (repeatMode == 1) {
                repeatMode = 2;
            }
            shuffleModeEnabled = false;
        }
        final int childIndex = Util.binarySearchFloor(((ConcatenatedTimeline) this).firstWindowIndices, windowIndex + 1, false, false);
        final int firstChildIndex = ((ConcatenatedTimeline) this).firstWindowIndices[childIndex];
        final int previousWindowIndexInChild = ((ConcatenatedTimeline) this).timelines[childIndex].getPreviousWindowIndex(windowIndex - firstChildIndex, (repeatMode == 2) ? 0 : repeatMode, shuffleModeEnabled);
        if (previousWindowIndexInChild != -1) {
            return firstChildIndex + previousWindowIndexInChild;
        }
        int previousChildIndex = this.previousIndex(childIndex, shuffleModeEnabled);
        while (previousChildIndex != -1 && ((ConcatenatedTimeline) this).timelines[previousChildIndex].isEmpty()) {
            previousChildIndex = this.previousIndex(previousChildIndex, shuffleModeEnabled);
        }
        if (previousChildIndex != -1) {
            return ((ConcatenatedTimeline) this).firstWindowIndices[previousChildIndex] + ((ConcatenatedTimeline) this).timelines[previousChildIndex].getLastWindowIndex(shuffleModeEnabled);
        }
        if (repeatMode == 2) {
            return this.getLastWindowIndex(shuffleModeEnabled);
        }
        return -1;
    }

    /**
     * Produces the Pair form that getIndexOfPeriod resolves back to the same periodIndex.
     */
    @Override
    public final Object getUidOfPeriod(final int periodIndex) {
        final int childIndex = Util.binarySearchFloor(((ConcatenatedTimeline) this).firstPeriodIndices, periodIndex + 1, false, false);
        final int firstPeriodIndexInChild = ((ConcatenatedTimeline) this).firstPeriodIndices[childIndex];
        final Object periodUidInChild = ((ConcatenatedTimeline) this).timelines[childIndex].getUidOfPeriod(periodIndex - firstPeriodIndexInChild);
        return Pair.create(((ConcatenatedTimeline) this).uids[childIndex], periodUidInChild);
    }

    /**
     * A child window whose uid is SINGLE_WINDOW_UID gets the bare child uid; any other uid is
     * paired with the child uid. The child's period bounds are shifted by its period offset.
     */
    @Override
    public final Timeline.Window getWindow(final int windowIndex, final Timeline.Window window, final long defaultPositionProjectionUs) {
        final int childIndex = Util.binarySearchFloor(((ConcatenatedTimeline) this).firstWindowIndices, windowIndex + 1, false, false);
        final int firstWindowIndexInChild = ((ConcatenatedTimeline) this).firstWindowIndices[childIndex];
        final int firstPeriodIndexInChild = ((ConcatenatedTimeline) this).firstPeriodIndices[childIndex];
        ((ConcatenatedTimeline)this).timelines[childIndex].getWindow(windowIndex - firstWindowIndexInChild, window, defaultPositionProjectionUs);
        final Object uid = ((ConcatenatedTimeline) this).uids[childIndex];
        window.uid = !Timeline.Window.SINGLE_WINDOW_UID.equals(window.uid) ? Pair.create(uid, window.uid) : uid;
        window.firstPeriodIndex += firstPeriodIndexInChild;
        window.lastPeriodIndex += firstPeriodIndexInChild;
        return window;
    }

    /**
     * In array order, steps to index + 1 and returns -1 after the last child. In shuffle order,
     * the shuffle order answers and also returns -1 (C.INDEX_UNSET) at its end.
     */
    public final int nextIndex(final int index, final boolean shuffleModeEnabled) {
        return shuffleModeEnabled ? shuffleOrder.getNextIndex(index) : ((index < length - 1) ? (index + 1) : -1);
    }

    /**
     * Array order steps to index - 1 and returns -1 before child 0; shuffle order defers to the
     * shuffle order's own previous index.
     */
    public final int previousIndex(final int index, final boolean shuffleModeEnabled) {
        return shuffleModeEnabled ? shuffleOrder.getPreviousIndex(index) : ((index > 0) ? (index - 1) : -1);
    }
}
