// Stand-in for the event transport library's event store settings (not served here): how many
// events are loaded in one batch.
package eventstore;

public final class StoreConfig {
    /**
     * The library's event store config also holds storage size, event age and timeout limits.
     */
    private final int loadBatchSize;

    public StoreConfig(int loadBatchSize) {
        this.loadBatchSize = loadBatchSize;
    }

    public int getLoadBatchSize() {
        return loadBatchSize;
    }
}
