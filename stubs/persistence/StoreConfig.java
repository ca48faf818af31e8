// Stand-in for the event transport library's event store limits (not served here).
package persistence;

public final class StoreConfig {
    private final long maxStorageSizeBytes;
    private final int maxBlobSizePerRow;

    public StoreConfig(long maxStorageSizeBytes, int maxBlobSizePerRow) {
        this.maxStorageSizeBytes = maxStorageSizeBytes;
        this.maxBlobSizePerRow = maxBlobSizePerRow;
    }

    public long getMaxStorageSizeBytes() {
        return maxStorageSizeBytes;
    }

    public int getMaxBlobSizePerRow() {
        return maxBlobSizePerRow;
    }
}
