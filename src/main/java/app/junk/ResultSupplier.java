/*
 * Wraps the result sink as a Supplier so cancellation can be polled by code that expects one.
 */
package app.junk;

import app.scan.ScanResultSink;
import java.util.function.Supplier;

public final class ResultSupplier implements Supplier {
    public final JunkScanner.ScanCallback callback;

    public ResultSupplier(ScanResultSink scanResultSink) {
        callback = scanResultSink;
    }

    // Supplies whether the scan has been cancelled
    @Override
    public Object get() {
        return ((ScanResultSink) callback).isCancelled();
    }
}
