/*
 * Wraps a data sink for one cache entry. On the first close it releases that entry's reference
 * while holding the cache's lock. It removes the entry from the cache only when the count reaches
 * zero and the entry is already marked for removal.
 */
package app.cache.disk;

import sinks.DataSink;
import sinks.DelegatingSink;

import java.io.IOException;

import support.UnitValue;

public final class EditorSink extends DelegatingSink {
    /**
     * Guards the release, so repeated close() calls decrement refCount only once.
     */
    public boolean closed;
    public final DiskCache cache;
    public final DiskCache.Entry entry;

    public EditorSink(DataSink delegate, DiskCache cache, DiskCache.Entry entry) {
        super(delegate);
        this.cache = cache;
        this.entry = entry;
    }

    @Override
    public final void close() throws IOException {
        boolean released = true;
        // The delegate is closed before the flag check, so this runs on every close() call.
        super.close();
        if (!this.closed) {
            this.closed = true;
            DiskCache diskCache = this.cache;
            DiskCache.Entry entry = this.entry;
            synchronized (diskCache) {
                // Drop this editor's reference; remove the entry once nobody uses it any more.
                if (--entry.refCount != 0) {
                    released = false;
                }
                if (released && entry.pendingRemoval) {
                    diskCache.removeEntry(entry);
                }
                UnitValue unit = UnitValue.INSTANCE;
            }
        }
    }
}
