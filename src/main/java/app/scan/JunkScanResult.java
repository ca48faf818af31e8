/*
 * Owns the five category groups of one junk scan and the two finders that fill them, and hands
 * both finders the same SparseArray so every result lands in one place. prepare runs only the
 * pattern finder. The scanned and cancelled flags are volatile because scan threads read and write
 * them.
 */
package app.scan;

import android.content.Context;
import android.util.SparseArray;

import app.analytics.Logger2;
import scanmodel.ScanGroup;

/**
 * One junk scan, from preparing the rules to the items found per category. It is handed from the
 * prepare screen to the scan screen, and it keeps its results so a second screen can reuse them.
 * Categories: 0 app cache, 1 ad files, 2 obsolete APKs, 3 residual files, 4 more.
 */
public final class JunkScanResult {
    public static final Logger2 LOG = Logger2.create(JunkScanResult.class);
    public static final int CATEGORY_COUNT = 5;

    public final Context context;
    public volatile boolean cancelled = false;
    public volatile boolean scanned = false;
    /**
     * The categories by number; junkItems is the same array under the name the progress views
     * read.
     */
    public final SparseArray<ScanGroup> categories = new SparseArray<>();
    public final SparseArray<ScanGroup> junkItems = categories;
    public final PatternJunkFinder patternFinder;
    public final PlainJunkFinder plainFinder;

    public JunkScanResult(Context context) {
        // The application context is kept, so holding this result does not keep an activity alive.
        this.context = context.getApplicationContext();
        // The groups 0 to 4 are created before the finders, so both finders receive the already
        // filled array.
        for (int category = 0; category < CATEGORY_COUNT; category++) {
            categories.put(category, new ScanGroup(category));
        }
        this.patternFinder = new PatternJunkFinder(this.context, categories);
        this.plainFinder = new PlainJunkFinder(this, categories);
    }

    /**
     * Reads the junk rules and finds which of their paths exist; runs on a worker thread.
     */
    public final void prepare() {
        patternFinder.prepare();
    }

    /**
     * Clearing the scanned mark also drops the items found so far, so a rescan starts empty.
     */
    public final void setScanned(boolean scanned) {
        // Each group's items are cleared under the list's own lock, the same lock PlainJunkFinder
        // holds while it merges items.
        if (!scanned) {
            for (int index = 0; index < categories.size(); index++) {
                ScanGroup group = categories.valueAt(index);
                synchronized (group.items) {
                    group.items.clear();
                }
                group.size.set(0L);
                group.selectedSize.set(0L);
                group.state = 0;
            }
        }
        // The flag is written last, so a thread that reads false here also sees the groups already
        // emptied.
        this.scanned = scanned;
    }
}
