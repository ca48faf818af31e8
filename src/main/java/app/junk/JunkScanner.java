package app.junk;

import app.scan.ScanResultSink;

/**
 * A source of junk items that reports its results to a ScanResultSink.
 */
public interface JunkScanner {

    interface ScanCallback {
    }

    void scan(ScanResultSink scanResultSink);
}
