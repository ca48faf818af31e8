/*
 * Runs one background cleanup pass over a DiskCache while holding the cache's lock. The pass trims
 * the cache to size, then rebuilds the journal if the cache reports that a rebuild is needed. Each
 * failure is recorded in a cache flag rather than thrown to the caller.
 */
package app.cache.disk;

import sinks.NullSink;
import sinks.SinkBuffers;

import java.io.IOException;

import tasks.QueueTask;

public final class CacheCleanupTask extends QueueTask {
    public final DiskCache cache;

    public CacheCleanupTask(DiskCache cache, String name) {
        super(name, true);
        this.cache = cache;
    }

    @Override
    public final long runOnce() {
        synchronized (this.cache) {
            // An uninitialized or closed cache is left untouched, but the pass still returns the
            // same -1.
            if (!this.cache.initialized || this.cache.closed) {
            } else {
                try {
                    this.cache.trimToSize();
                } catch (IOException e) {
                    // A failed trim is only flagged, so the journal check below still runs.
                    this.cache.hasJournalErrors = true;
                }
                try {
                    if (this.cache.journalRebuildRequired()) {
                        this.cache.rebuildJournal();
                        // The redundant-operation count is reset only after the rebuild succeeds.
                        this.cache.redundantOpCount = 0;
                    }
                } catch (IOException e2) {
                    this.cache.mostRecentRebuildFailed = true;
                    // A failed rebuild replaces the journal writer with a buffer over a NullSink.
                    this.cache.journalWriter = SinkBuffers.buffer(new NullSink());
                }
            }
            return -1;
        }
    }
}
