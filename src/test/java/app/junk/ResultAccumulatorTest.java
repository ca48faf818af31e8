/*
 * Passes found entries to ResultAccumulator and checks that each path goes into the GroupItem's
 * items, each size into both the group's counter and the sink's total, and that cancellation is
 * read from the sink.
 */
package app.junk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

import app.junk.model2.NameTimestamp;
import app.model.GroupItem;
import app.model.Item;
import app.scan.ScanResultSink;

/** Junk scan: each found log file lands in its group and in the scan's running total. */
public class ResultAccumulatorTest {

    /**
     * Records only the sizes handed to it; items are dropped and cancellation is set by the test.
     */
    static final class Sink implements ScanResultSink {
        long total;
        boolean cancelled;

        @Override
        public boolean isCancelled() {
            return cancelled;
        }

        @Override
        public void addItem(Item item) {
        }

        @Override
        public void addSize(long size) {
            total += size;
        }
    }

    @Test
    public void foundFilesAddUpInGroupAndScanTotal() {
        GroupItem logs = new GroupItem();
        Sink sink = new Sink();
        ResultAccumulator accumulator = new ResultAccumulator(logs, sink);
        accumulator.onResult(new NameTimestamp("/sdcard/a.log", 300));
        accumulator.onResult(new NameTimestamp("/sdcard/b/c.log", 1200));
        assertEquals(Arrays.asList("/sdcard/a.log", "/sdcard/b/c.log"), logs.items);
        assertEquals(1500, logs.counter.get());
        // 300 + 1200 = 1500, the same in group and sink.
        assertEquals(1500, sink.total);
        sink.cancelled = true;
        assertTrue(accumulator.isCancelled());
    }
}
