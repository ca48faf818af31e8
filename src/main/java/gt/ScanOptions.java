/*
 * Holds one immutable flag, set once by the constructor, that selects a deep or a quick scan.
 */
package gt;

/**
 * The choice made for one scan run: a full (deep) scan also scans the files on the storage, a
 * quick one only the apps.
 */
public final class ScanOptions {
    public final boolean fullScan;

    public ScanOptions(boolean fullScan) {
        this.fullScan = fullScan;
    }
}
