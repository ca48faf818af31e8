/*
 * Forwards each size report straight to the DataSizeStore singleton.
 */
package sizes;

import app.packages.storage.DataSizeStore;

/**
 * Stores each package's total size in DataSizeStore, which tells the app lists about it.
 */
public final class SizeReceiver implements SizeCollector {
    public final int kind;

    public SizeReceiver(int kind) {
        this.kind = kind;
    }

    public final void receive(long size, String packageName) {
        DataSizeStore.getInstance().putSize(size, packageName);
    }

    @Override
    public final void onSizeCalculated(long size, String packageName) {
        // The callback delegates to receive, so both entry points store sizes the same way.
        receive(size, packageName);
    }
}
