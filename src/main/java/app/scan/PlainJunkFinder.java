/*
 * Runs one CategoryScanTask per category. Each task builds that category's scanner with
 * createScanner and feeds its findings into the category's group through a ScanResultSink. The
 * items the first pass left in the group go into the scanner's stats first, and addToCategory
 * merges new app items into existing ones. Every task, finished or failed, counts down the shared
 * latch. The task that brings the count to zero marks the owner scanned, unless either cancel flag
 * is set.
 */
package app.scan;

import android.content.Context;
import android.util.SparseArray;

import app.analytics.Logger2;
import app.junk.ApkJunkScanner;
import app.junk.CacheJunkScanner;
import app.junk.CacheJunkScanner2;
import app.junk.GalleryThumbnailScanner;
import app.junk.model2.ScanStats;
import app.model.AppItem;
import app.model.Item;
import base.BaseJunkScanner;
import scanmodel.ScanGroup;
import scanner.GroupJunkScanner;

import java.util.HashSet;
import java.util.concurrent.CountDownLatch;

/**
 * Second pass of the junk scan: one scanner per category, each on its own thread, adding what it
 * finds to its category. The caller sizes latch to the number of categories before starting them.
 */
public final class PlainJunkFinder {
    public static final Logger2 LOG = Logger2.create(PlainJunkFinder.class);
    public final JunkScanResult owner;
    public final Context context;
    public final SparseArray<ScanGroup> categories;
    public volatile boolean cancelled = false;
    public CountDownLatch latch;

    public PlainJunkFinder(JunkScanResult owner, SparseArray<ScanGroup> categories) {
        this.owner = owner;
        this.context = owner.context;
        this.categories = categories;
    }

    public final BaseJunkScanner createScanner(int category, ScanStats stats) {
        // Each scanner gets its own empty key set, so no category shares one with another.
        HashSet<String> keys = new HashSet<>();
        switch (category) {
            case 0:
                GroupJunkScanner groupScanner = new GroupJunkScanner(context, stats, keys);
                groupScanner.groups = stats;
                return groupScanner;
            case 1:
                return new CacheJunkScanner2(context, stats, keys);
            case 2:
                return new ApkJunkScanner(context, stats, keys);
            case 3:
                // CacheDirectories is refreshed on this task's thread before the category 3
                // scanner is created.
                CacheDirectories.refresh();
                return new CacheJunkScanner(context, stats, keys);
            case 4:
                return new GalleryThumbnailScanner(context, stats, keys);
            default:
                // A category outside 0 to 4 gets no scanner; run then skips scanning but still
                // counts the latch down.
                return null;
        }
    }

    public final class CategoryScanTask implements Runnable {
        public final ScanGroup category;

        public CategoryScanTask(ScanGroup category) {
            this.category = category;
        }

        @Override
        public final void run() {
            try {
                ScanStats stats = new ScanStats(category.category);
                // Items the first pass already holds are handed over so the scanners skip them.
                synchronized (category.items) {
                    stats.listeners.addAll(category.items);
                }
                BaseJunkScanner scanner = createScanner(category.category, stats);
                if (scanner != null) {
                    scanner.scan(new ScanResultSink() {
                        @Override
                        public boolean isCancelled() {
                            return cancelled || owner.cancelled;
                        }

                        @Override
                        public void addItem(Item item) {
                            addToCategory(category, item);
                        }

                        @Override
                        public void addSize(long size) {
                        }
                    });
                }
            } catch (RuntimeException e) {
                LOG.error("Fail to scan junk category " + category.category, e);
            } finally {
                category.state = 2;
                latch.countDown();
                // With five categories, the fifth task to finish sees a count of 0; a cancelled
                // scan leaves scanned false.
                if (latch.getCount() == 0 && !cancelled && !owner.cancelled) {
                    owner.scanned = true;
                }
            }
        }
    }

    /**
     * An app already listed by the first pass gets the new paths and size merged into it, so each
     * app shows once.
     */
    public static void addToCategory(ScanGroup category, Item item) {
        if (item instanceof AppItem) {
            synchronized (category.items) {
                // indexOf finds an existing entry through the item's equals method, so two AppItem
                // objects for one app must compare equal in order to merge.
                int index = category.items.indexOf(item);
                if (index != -1) {
                    AppItem existing = (AppItem) category.items.get(index);
                    existing.entries.addAll(((AppItem) item).entries);
                    // An existing entry of 10 bytes and a new item of 5 give an entry of 15, and
                    // the category total grows by 5; the selected total grows by 5 only if the
                    // existing entry is selected.
                    existing.counter.addAndGet(item.counter.get());
                    category.size.addAndGet(item.counter.get());
                    if (existing.selected) {
                        category.selectedSize.addAndGet(item.counter.get());
                    }
                    return;
                }
            }
        }
        // Items that are not AppItem, and apps not yet listed, become new entries through the
        // group's own add, outside the lock taken above.
        category.add(item);
    }
}
