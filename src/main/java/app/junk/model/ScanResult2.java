/*
 * Holds a scan's total, cache and data byte sums together with the package items and context it
 * used.
 */
package app.junk.model;

import android.content.Context;

import java.util.List;

import app.analytics.Logger2;

public final class ScanResult2 {
    static {
        Logger2.forClass(ScanResult2.class);
    }

    public long totalSize, cacheSize, dataSize;
    public List<PackageItem> items;
    public Context context;

    public ScanResult2() {
        throw null;
    }

    public ScanResult2(int i) {}
}
