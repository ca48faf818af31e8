package app.scan;

import app.junk.JunkScanner;

/**
 * Where a junk scanner reports its findings: each item, the bytes it found, and whether it should
 * stop.
 */
public interface ScanResultSink extends JunkScanner.ScanCallback {
}
