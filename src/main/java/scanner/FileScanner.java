/*
 * Two-stage duplicate finder. collectFilesBySize is called page by page to bucket files by length,
 * then findDuplicates hashes one bucket at a time. Grouping by length first means files of
 * different sizes are never compared. md5 reads whole files, and callback, when set, lets the
 * hashing pass stop early.
 */
package scanner;

import android.content.Context;
import android.os.Environment;
import android.util.LongSparseArray;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.analytics.Logger2;
import app.support.ScanPage;
import filegroup.SizedFileGroup;
import filescan.BigFilesScanner;
import ora.lib.elvifen.model.FileInfo;

/**
 * Finds duplicate files on external storage: files are first grouped by size, then the files of
 * one size are told apart by the MD5 hash of their content.
 */
public class FileScanner {
    public static final Logger2 LOG = Logger2.create(FileScanner.class);
    /**
     * Number of files taken per call of collectFilesBySize.
     */
    public static final int PAGE_SIZE = 1000;

    public final Context context;
    public ScanListener callback;

    public FileScanner(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Adds the non-empty files of one page, in the order of a depth-first walk of the storage tree,
     * to filesBySize under their size.
     */
    public ScanPage collectFilesBySize(Context context, int offset, LongSparseArray<List<FileInfo>> filesBySize) {
        List<File> files = new ArrayList<>();
        // The whole tree is walked again on every call and only one page is kept. Pages line up
        // only while the tree and its listing order stay the same between calls.
        walk(Environment.getExternalStorageDirectory(), files);
        // For example, with 2,500 files at offset 2,000, end is 2,500 and no page remains. An
        // offset past the end adds nothing.
        int end = Math.min(files.size(), offset + PAGE_SIZE);
        for (int i = offset; i < end; i++) {
            File file = files.get(i);
            long size = file.length();
            // Files of the same size from different pages join one list.
            List<FileInfo> list = filesBySize.get(size);
            if (list == null) {
                list = new ArrayList<>();
                filesBySize.put(size, list);
            }
            list.add(new FileInfo(size, file.getAbsolutePath(), file.getName(), file.lastModified(),
                    BigFilesScanner.mimeTypeOf(file.getName())));
        }
        // Passes whether files remain, and the offset for the next call.
        return new ScanPage(end < files.size(), end);
    }

    private static void walk(File dir, List<File> out) {
        File[] children = dir == null ? null : dir.listFiles();
        // A null root, or one that cannot be listed, adds nothing.
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                walk(child, out);
            } else if (child.length() > 0) {
                out.add(child);
            }
        }
    }

    /**
     * Splits a group of same-size files by content; only sets of two or more equal files are
     * returned, each newest first.
     */
    public List<SizedFileGroup> findDuplicates(SizedFileGroup group) {
        Map<String, List<FileInfo>> byHash = new LinkedHashMap<>();
        for (FileInfo file : group.files) {
            // Cancelling stops the hashing but still returns the groups formed from files already
            // hashed.
            if (callback != null && callback.isCancelled()) {
                break;
            }
            String hash = md5(file.path);
            // A file that cannot be read drops out instead of failing the whole group.
            if (hash == null) {
                continue;
            }
            List<FileInfo> list = byHash.get(hash);
            if (list == null) {
                list = new ArrayList<>();
                byHash.put(hash, list);
            }
            list.add(file);
        }
        List<SizedFileGroup> result = new ArrayList<>();
        for (List<FileInfo> list : byHash.values()) {
            // A hash seen only once is dropped. For example, A, B and C where A and C are equal
            // give one group, [A, C].
            if (list.size() > 1) {
                // Newest first: the screen keeps the first file of each group.
                Collections.sort(list, (a, b) -> Long.compare(b.modifiedTime, a.modifiedTime));
                // Each new group keeps the size of the group it came from.
                result.add(new SizedFileGroup(group.size, list));
            }
        }
        return result;
    }

    public static String md5(String path) {
        try (InputStream in = new FileInputStream(path)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // Reads in 64 KiB chunks, so memory stays flat for large files.
            byte[] buffer = new byte[64 * 1024];
            int read;
            // read returns -1 at the end of the stream, which ends the loop.
            while ((read = in.read(buffer)) > 0) {
                digest.update(buffer, 0, read);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                // Two lowercase hex digits per byte, which gives 32 characters for the 16-byte
                // MD5.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            LOG.error("Fail to hash " + path, e);
            // null tells findDuplicates to skip the file.
            return null;
        }
    }

    /**
     * Told of the scan's progress, and asked whether the scan is cancelled.
     */
    public interface ScanListener {
        void onProgress(int fileCount, long totalSize);

        boolean isCancelled();
    }
}
