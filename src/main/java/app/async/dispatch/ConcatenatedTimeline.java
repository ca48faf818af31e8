/*
 * Joins several child timelines into one, recording where each child's windows and periods start
 * in the combined numbering and mapping each child uid back to its position. The list constructor
 * pulls timelines and uids from TimelineHolder entries in list order, so index i of both arrays
 * describes the same holder. Totals are computed once in the constructor and then returned by the
 * count getters.
 */
package app.async.dispatch;

import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.source.ShuffleOrder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class ConcatenatedTimeline extends ForwardingTimeline {
   public final Timeline[] timelines;
   public final int[] firstPeriodIndices;
   public final int[] firstWindowIndices;
   public final Object[] uids;
   public final HashMap<Object, Integer> childIndexByUid;
   public final int windowCount;
   public final int periodCount;

   /**
    * Every list element must be a TimelineHolder. The list is iterated twice, once for each array.
    */
   public ConcatenatedTimeline(List list, ShuffleOrder shuffleOrder) {
      this(getTimelines(list), getUids(list), shuffleOrder);
   }

   /**
    * uids needs at least as many entries as timelines. The timelines array is kept as given, not
    * copied.
    */
   public ConcatenatedTimeline(Timeline[] timelines, Object[] uids, ShuffleOrder shuffleOrder) {
      super(shuffleOrder);
      int length = timelines.length;
      this.timelines = timelines;
      this.firstPeriodIndices = new int[length];
      this.firstWindowIndices = new int[length];
      this.uids = uids;
      this.childIndexByUid = new HashMap<>();
      int windowTotal = 0;
      int periodTotal = 0;
      int index = 0;
      for (Timeline timeline : timelines) {
         this.timelines[index] = timeline;
         // Offsets are prefix sums taken before this child's counts are added. For example, window
         // counts 2, 3 and 1 give first indices 0, 2 and 5 and a total of 6.
         this.firstWindowIndices[index] = windowTotal;
         this.firstPeriodIndices[index] = periodTotal;
         windowTotal += timeline.getWindowCount();
         periodTotal += this.timelines[index].getPeriodCount();
         // If uids repeat, the later child's index overwrites the earlier one.
         this.childIndexByUid.put(uids[index], index);
         index++;
      }

      this.windowCount = windowTotal;
      this.periodCount = periodTotal;
   }

   private static Timeline[] getTimelines(List list) {
      Timeline[] timelines = new Timeline[list.size()];
      Iterator iterator = list.iterator();

      for (int index = 0; iterator.hasNext(); ++index) {
         timelines[index] = ((TimelineHolder) iterator.next()).getTimeline();
      }

      return timelines;
   }

   private static Object[] getUids(List list) {
      Object[] uids = new Object[list.size()];
      Iterator iterator = list.iterator();

      for (int index = 0; iterator.hasNext(); ++index) {
         uids[index] = ((TimelineHolder) iterator.next()).getUid();
      }

      return uids;
   }

   @Override
   public final int getPeriodCount() {
      return this.periodCount;
   }

   @Override
   public final int getWindowCount() {
      return this.windowCount;
   }
}
