/*
 * Immutable total size and count; the constructor takes size first, then count.
 */
package app.scan.size;

public final class SizePair {
    public final long count;
    public final long size;

    public SizePair(long size, long count) {
        this.size = size;
        this.count = count;
    }
}
