/*
 * Scanners report junk items and sizes to a sink and poll it for cancellation.
 */
package app.junk;

import app.model.Item;
import app.scan.ScanResultSink;

public interface JunkScanner {

    interface ScanCallback {
        boolean isCancelled();

        void addItem(Item item);

        void addSize(long size);
    }

    void scan(ScanResultSink scanResultSink);
}
