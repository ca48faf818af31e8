/*
 * Pairs a start fixed at construction with an end that can be changed later; nothing here checks
 * their order.
 */
package app.cache.key;

public final class LongRange {
    public long end;
    public final long start;

    public LongRange(long start, long end) {
        this.start = start;
        this.end = end;
    }
}
