/*
 * pathsOf turns each item into file paths, delete removes each path that exists, and the bytes
 * freed are added to an AtomicLong. The counter is shared, so several cleaners running at once add
 * to one total. Cancellation is checked between items, so an item already under way is finished.
 */
package mireria;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

import app.model.AppItem;
import app.model.GroupItem;
import app.model.Item;
import app.model.KeyItem;
import app.model.PackageItem;
import app.model.SetItem;

/**
 * Deletes the files of one category of selected junk items and adds the bytes freed to the shared
 * total. Stops between items once the task is cancelled.
 */
public final class JunkItemsCleaner implements Runnable {
    public final CleanJunkTask task;
    public final Set<Item> items;
    /**
     * Added to with addAndGet, so concurrent additions from other cleaners are not lost.
     */
    public final AtomicLong cleanedSize;

    public JunkItemsCleaner(CleanJunkTask task, Set<Item> items, AtomicLong cleanedSize) {
        this.task = task;
        this.items = items;
        this.cleanedSize = cleanedSize;
    }

    /**
     * The paths an item stands for: an APK item's package name is the path of its file.
     */
    public static List<String> pathsOf(Item item) {
        ArrayList<String> paths = new ArrayList<>();
        // Only the first matching type is used, and an item of none of these types yields an empty
        // list.
        Collection<?> source = null;
        if (item instanceof AppItem) {
            source = ((AppItem) item).entries;
        } else if (item instanceof GroupItem) {
            source = ((GroupItem) item).items;
        } else if (item instanceof KeyItem) {
            source = ((KeyItem) item).items;
        } else if (item instanceof SetItem) {
            source = ((SetItem) item).entries;
        } else if (item instanceof PackageItem) {
            paths.add(((PackageItem) item).packageName);
        }
        if (source != null) {
            for (Object path : source) {
                // Null entries are skipped, and the rest become paths through toString.
                if (path != null) {
                    paths.add(path.toString());
                }
            }
        }
        return paths;
    }

    /**
     * Deletes a file or a folder tree and returns the bytes of the files that were deleted.
     */
    public static long delete(File file) {
        long freed = 0;
        // A folder's children are deleted first, because File.delete removes only an empty folder;
        // the folder's own entry adds no bytes.
        if (file.isDirectory()) {
            // listFiles gives null when the folder cannot be read, and then only the folder itself
            // is tried.
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    freed += delete(child);
                }
            }
            file.delete();
            return freed;
        }
        // The length is read before deleting because a deleted file reports 0. A 4096-byte file
        // adds 4096 when it is deleted and 0 when the delete fails.
        long length = file.length();
        if (file.delete()) {
            freed += length;
        } else {
            CleanJunkTask.LOG.warn("Fail to delete file, " + file.getAbsolutePath());
        }
        return freed;
    }

    @Override
    public final void run() {
        for (Item item : items) {
            if (task.isCancelled()) {
                return;
            }
            for (String path : pathsOf(item)) {
                File file = new File(path);
                // Paths that no longer exist are skipped and add nothing.
                if (file.exists()) {
                    cleanedSize.addAndGet(delete(file));
                }
            }
        }
    }
}
