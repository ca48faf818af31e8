/*
 * Collects one category's found items from the scanners and keeps a running total and a selected
 * total beside the list.
 */
package scanmodel;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicLong;

import app.model.Item;

/**
 * The items found for one junk category (0 cache, 1 ad files, 2 obsolete APKs, 3 residual files,
 * 4 more), their size, and the scan state of the category: 0 idle, 1 scanning, 2 done.
 */
public final class ScanGroup {
    public final int category;
    /**
     * volatile, so a state written by one thread is seen by the others.
     */
    public volatile int state;
    /**
     * add guards this list with its own monitor, so readers on other threads should lock on it
     * too.
     */
    public final ArrayList<Item> items = new ArrayList<>();
    public final AtomicLong size = new AtomicLong(0L);
    public final AtomicLong selectedSize = new AtomicLong(0L);

    public ScanGroup(int category) {
        this.category = category;
    }

    /**
     * Adds an item found by a scanner: its size counts toward the category, and toward the
     * selected size when it is preselected.
     */
    public final void add(Item item) {
        // The size is read once, so both totals get the same value even if the item's counter
        // changes later.
        long itemSize = item.counter.get();
        synchronized (items) {
            items.add(item);
        }
        // The totals are atomics updated outside the lock, so a reader may briefly see the item
        // listed before its size is counted.
        size.addAndGet(itemSize);
        if (item.selected) {
            selectedSize.addAndGet(itemSize);
        }
    }
}
