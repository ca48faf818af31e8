/*
 * Immutable pair of total and available byte counts. toString reports both in whole mebibytes,
 * truncating, so 1572864 bytes prints as 1.
 */
package storage;

public final class StorageSpace {
    public final long totalBytes;
    public final long availableBytes;

    public StorageSpace(long total, long available) {
        this.totalBytes = total;
        this.availableBytes = available;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("total: ");
        sb.append(this.totalBytes / 1048576);
        sb.append(", avail: ");
        sb.append(this.availableBytes / 1048576);
        return sb.toString();
    }
}
