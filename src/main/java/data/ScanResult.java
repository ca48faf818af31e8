/*
 * Gathers the per-type items and adds up their sizes once, at construction.
 */
package data;

import java.util.List;

/**
 * What the WhatsApp cleaner found: one JunkItem per message type and the size of them all.
 */
public final class ScanResult {
    /** The JunkItems, in type order. */
    public final List junkItems;
    public final long totalSize;

    public ScanResult(List<JunkItem> junkItems) {
        this.junkItems = junkItems;
        long total = 0;
        // The list must not be null. An empty list gives a totalSize of 0; items of 350 and 50
        // bytes give 400.
        for (JunkItem item : junkItems) {
            total += item.size;
        }
        this.totalSize = total;
    }
}
