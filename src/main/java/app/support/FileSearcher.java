/*
 * Walks a folder tree without recursion and hands each file whose name ends with the suffix to a
 * TaskCallback, as a NameTimestamp of absolute path and length. The callback both takes the
 * results and decides when to stop. Its cancel flag is checked before each folder is opened and
 * after each match.
 */
package app.support;

import android.content.Context;

import java.io.File;
import java.util.ArrayDeque;
import java.util.Locale;

import app.analytics.Logger2;
import app.junk.model2.NameTimestamp;
import app.scan.TaskCallback;

/**
 * Finds files by name ending under a folder, for the junk scanners.
 */
public final class FileSearcher {
    public static final Logger2 logger = Logger2.create(FileSearcher.class);

    private FileSearcher() {
    }

    /**
     * Walks root and all folders below it and hands each file whose name ends with suffix
     * (ignoring case) to callback as its path and size in bytes; stops as soon as the callback is
     * cancelled. Folders that cannot be read are skipped.
     */
    public static void searchFiles(Context context, String root, String suffix, TaskCallback callback) {
        // Lowercased once with Locale.ROOT, so matching does not change with the device language;
        // an empty suffix matches every file.
        String wanted = suffix.toLowerCase(Locale.ROOT);
        // Used as a stack (push and pop at the head), so the walk goes depth first and a deep tree
        // never grows the call stack.
        ArrayDeque<File> folders = new ArrayDeque<>();
        folders.push(new File(root));
        while (!folders.isEmpty()) {
            if (callback.isCancelled()) {
                return;
            }
            File[] children = folders.pop().listFiles();
            // listFiles gives null for a folder that can't be read, and also when root is a file
            // rather than a folder, which then yields no results.
            if (children == null) {
                continue;
            }
            for (File child : children) {
                if (child.isDirectory()) {
                    folders.push(child);
                } else if (child.getName().toLowerCase(Locale.ROOT).endsWith(wanted)) {
                    callback.onResult(new NameTimestamp(child.getAbsolutePath(), child.length()));
                    if (callback.isCancelled()) {
                        return;
                    }
                }
            }
        }
        // Reached only when the walk ran to its end without being cancelled.
        logger.debug("searchFiles done, root: " + root + ", suffix: " + suffix);
    }
}
