/*
 * Per-type scan totals: size and file count are AtomicLongs that threads can add to without
 * locking, while count is a plain int and the listener list is an unsynchronized raw ArrayList.
 */
package app.junk.model2;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicLong;

public final class ScanStats {
    public int count;
    public final AtomicLong fileCount;
    public final ArrayList listeners;
    public final AtomicLong totalSize;
    public final int type;

    public ScanStats(int type) {
        this.type = type;
        this.count = 0;
        this.totalSize = new AtomicLong(0L);
        this.fileCount = new AtomicLong(0L);
        this.listeners = new ArrayList();
    }

}
