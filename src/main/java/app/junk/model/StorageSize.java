/*
 * Immutable triple of cache, data and code byte counts, fixed at construction.
 */
package app.junk.model;

public final class StorageSize {
    public final long cacheBytes;
    public final long dataBytes;
    public final long codeBytes;

    public StorageSize(long cacheBytes, long dataBytes, long codeBytes) {
        this.cacheBytes = cacheBytes;
        this.dataBytes = dataBytes;
        this.codeBytes = codeBytes;
    }
}
