/*
 * Pool of byte buffers tracked as entries with an in-use flag. release finds the entry that holds
 * the exact array and marks it free, under the pool's lock.
 */
package app.foreground;

import java.util.ArrayList;
import java.util.Iterator;

public final class BufferPool {

    public static final class BufferEntry {
        public byte[] data;
        public boolean inUse;
    }

    public final ArrayList entries;
    public final int bufferSize = 512;
    public final int capacity;

    public BufferPool(int capacity) {
        this.capacity = capacity;
        this.entries = new ArrayList(capacity);
    }

    /**
     * Matches by reference, so an equal copy of a pooled array is ignored, as is any array the
     * pool does not hold.
     */
    public synchronized void release(byte[] data) {
        byte[] bArr;
        Iterator iterator = this.entries.iterator();
        while (iterator.hasNext()) {
            BufferEntry entry = (BufferEntry) iterator.next();
            bArr = entry.data;
            if (bArr == data) {
                entry.inUse = false;
                return;
            }
        }
    }
}
