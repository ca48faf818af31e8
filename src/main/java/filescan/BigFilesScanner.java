/*
 * Each call walks the whole external storage tree again and gathers every match into a list. It
 * then reports only the slice from offset up to offset plus PAGE_SIZE to the collector, one
 * FileInfo per file. The returned ScanPage carries whether matches remain past this page and the
 * index where the next page starts, so a caller pages by passing that index back as the next
 * offset.
 */
package filescan;

import android.content.Context;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.elvifen.scan.FileCollector;
import app.support.ScanPage;
import ora.lib.elvifen.model.FileInfo;

/**
 * Finds big files on external storage: every file at least sizeLine bytes large and, when
 * timeLine is above 0, last modified more than timeLine milliseconds ago. Results come in pages
 * of PAGE_SIZE files, in the order of a depth-first walk of the storage tree.
 */
public final class BigFilesScanner {
    public static final int PAGE_SIZE = 500;
    public static volatile BigFilesScanner instance;

    public static ScanPage findElviFen(Context context, long sizeLine, long timeLine, int offset, FileCollector collector) {
        List<File> matches = new ArrayList<>();
        long now = System.currentTimeMillis();
        collect(Environment.getExternalStorageDirectory(), sizeLine, timeLine, now, matches);
        // Example: with 1,200 matches and offset 1,000, end is 1,200, so 200 files are reported
        // and no more remain. With offset 1,500, end is 1,200, the loop never runs and nothing is
        // reported.
        int end = Math.min(matches.size(), offset + PAGE_SIZE);
        for (int i = offset; i < end; i++) {
            File file = matches.get(i);
            collector.onFileFound(new FileInfo(file.length(), file.getAbsolutePath(), file.getName(),
                    file.lastModified(), mimeTypeOf(file.getName())));
        }
        return new ScanPage(end < matches.size(), end);
    }

    private static void collect(File dir, long sizeLine, long timeLine, long now, List<File> out) {
        // A null dir, or a directory that listFiles cannot read, yields null and is skipped
        // without error.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                collect(child, sizeLine, timeLine, now, out);
            } else if (child.length() >= sizeLine && (timeLine <= 0 || now - child.lastModified() > timeLine)) {
                out.add(child);
            }
        }
    }

    public static String mimeTypeOf(String name) {
        int dot = name.lastIndexOf('.');
        if (dot < 0) {
            return null;
        }
        // The extension after the last dot is lower-cased before the lookup. A name without a dot,
        // or with an extension MimeTypeMap does not know, gives null.
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase(Locale.ROOT));
    }
}
