/*
 * Collects search hits into one group owned by the caller and mirrors each value into the result
 * sink's running total. The caller can then inspect the group after the search returns.
 * Cancellation follows the sink.
 */
package app.junk;

import app.junk.model2.NameTimestamp;
import app.model.GroupItem;
import app.scan.ScanResultSink;
import app.scan.TaskCallback;

public final class ResultAccumulator implements TaskCallback {
    public final JunkScanner.ScanCallback callback;
    public final GroupItem group;

    public ResultAccumulator(GroupItem groupItem, ScanResultSink scanResultSink) {
        this.group = groupItem;
        this.callback = scanResultSink;
    }

    @Override
    public void onResult(NameTimestamp value) {
        long val = value.timestamp;
        group.items.add(value.name);
        group.counter.addAndGet(val);
        ((ScanResultSink) this.callback).addSize(val);
    }

    @Override
    public boolean isCancelled() {
        return ((ScanResultSink) this.callback).isCancelled();
    }
}
