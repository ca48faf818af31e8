/*
 * Keyed by a fixed package name; the label, foreground time and last use are filled in afterwards
 * and stay mutable.
 */
package usage;

/**
 * One app's use over a period: its label, the time it spent in the foreground and when it was
 * last used.
 */
public final class AppUsageItem {
    public final String packageName;
    public String label;
    public long foregroundTime;
    public long lastUsed;

    public AppUsageItem(String packageName) {
        this.packageName = packageName;
    }
}
