/*
 * Binder callback for one package's size query. It sums the cache, external cache, code, data and
 * external data bytes and hands a positive total to a SizeCollector. It then counts down the latch
 * it was given, so a waiter learns that this query has finished.
 */
package app.packages.storage;

import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageStats;

import java.util.concurrent.CountDownLatch;

import sizes.SizeCollector;

public final class PackageSizeObserver extends IPackageStatsObserver.Stub {
    public final CountDownLatch totalLatch;
    public final InstalledAppLoader.SizeListener sizeListener;
    public final String packageName;

    /**
     * Only a SizeCollector is accepted here, so the later cast back from the interface type always
     * holds.
     */
    public PackageSizeObserver(CountDownLatch totalLatch, SizeCollector sizeListener, String packageName) {
        this.totalLatch = totalLatch;
        this.sizeListener = sizeListener;
        this.packageName = packageName;
    }

    @Override
    public final void onGetStatsCompleted(PackageStats pStats, boolean succeeded) {
        // Counts down after reporting so a waiter sees the size, and is still released even when the size is not reported.
        try {
            // For example, 1,000 cache + 0 external cache + 5,000 code + 2,000 data + 0 external
            // data gives 8,000 bytes.
            long size = (((pStats.cacheSize + pStats.externalCacheSize) + pStats.codeSize) + pStats.dataSize) + pStats.externalDataSize;
            // A zero total is not reported, and the succeeded flag is not consulted.
            if (size > 0) {
                ((SizeCollector) this.sizeListener).onSizeCalculated(size, this.packageName);
            }
        } finally {
            this.totalLatch.countDown();
        }
    }
}
