/*
 * Static file and storage helpers built on java.io.File and StatFs. getSize and deleteDir walk
 * folders recursively, and the many one-line methods only forward to them or to ensureDir and
 * getStorageUsage. Nothing is thrown: sizes fall back to 0, deletes return booleans, and storage
 * that can't be read yields a zeroed StorageUsage.
 */
package app.foreground;

import android.os.StatFs;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import app.analytics.Logger2;

/**
 * File and storage helpers: sizes of files and folders, names and extensions, deleting,
 * making folders, and the total and free space of a storage volume.
 */
public final class FileStats {
    public static final Logger2 LOG = Logger2.create(FileStats.class);

    /**
     * Lower-case extensions without the dot; getExtension keeps the case, so photo.JPG gives JPG,
     * which matches only after lower-casing.
     */
    public static final Set<String> IMAGE_EXTENSIONS = new HashSet<>(Arrays.asList(
            "jpg", "jpeg", "png", "gif", "bmp", "webp", "heic", "heif"));

    /** Space of a storage volume in bytes; zero when the path can't be read. */
    public static final class StorageUsage {
        public long total;
        public long free;
        /**
         * getStorageUsage sets totalSize and freeSize as copies of total and free, and usedSize as
         * total minus free.
         */
        public long totalSize;
        public long freeSize;
        public long usedSize;
    }

    /** Size of a file, or the summed size of everything under a folder. */
    public static long getSize(File file) {
        if (file == null || !file.exists()) {
            return 0L;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0L;
        // listFiles returns null on an I/O error or denied access, and such a folder then counts
        // as 0.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getSize(child);
            }
        }
        return size;
    }

    public static long sizeOf(File file) {
        return getSize(file);
    }

    public static long getFileSize(File file) {
        return getSize(file);
    }

    public static String getFileName(String path) {
        if (path == null) {
            return null;
        }
        int index = path.lastIndexOf(File.separatorChar);
        // Splits on the platform separator only; for example, /a/b.txt gives b.txt, and a path
        // with no separator comes back whole.
        return index < 0 ? path : path.substring(index + 1);
    }

    /** The part after the last dot, or an empty string. */
    public static String getExtension(String fileName) {
        if (fileName == null) {
            return "";
        }
        int index = fileName.lastIndexOf('.');
        // e.g. archive.tar.gz gives gz, and .nomedia gives nomedia.
        return index < 0 ? "" : fileName.substring(index + 1);
    }

    /** Deletes a file, or a folder with everything in it. */
    public static boolean deleteDir(File dir) {
        if (dir == null || !dir.exists()) {
            // A null or missing target counts as deleted, so repeated calls return true.
            return true;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    // A nested folder's failure is not reported here; it surfaces as the parent's
                    // delete failing, since a folder that is not empty can't be removed.
                    deleteDir(child);
                } else if (!child.delete()) {
                    LOG.warn("Fail to delete file: " + child.getAbsolutePath());
                }
            }
        }
        // A plain file passed in is handled here too: listFiles gives null for it, so the loop is
        // skipped and the file itself is deleted.
        return dir.delete();
    }

    public static boolean delete(File file) {
        return deleteDir(file);
    }

    public static boolean deleteFile(File file) {
        return deleteDir(file);
    }

    public static boolean deleteIfExists(File file) {
        // Short-circuits, so deleteDir runs only on a file that exists.
        return file == null || !file.exists() || deleteDir(file);
    }

    public static boolean ensureDir(File dir) {
        // When a file, not a folder, has this path, mkdirs fails and false is returned.
        return dir.isDirectory() || dir.mkdirs();
    }

    public static boolean ensureDirectory(File dir) {
        return ensureDir(dir);
    }

    /** Makes the parent folder of a file to be written and removes an old copy. */
    public static boolean prepareFile(File file) {
        File parent = file.getParentFile();
        // A null parent, as with a bare name, needs no folder.
        if (parent != null && !ensureDir(parent)) {
            return false;
        }
        return deleteIfExists(file);
    }

    public static StorageUsage getStorageUsage(String path) {
        StorageUsage usage = new StorageUsage();
        try {
            // StatFs throws IllegalArgumentException for a path it can't stat; total and free then
            // stay 0, so usedSize is 0 too.
            StatFs statFs = new StatFs(path);
            usage.total = statFs.getTotalBytes();
            usage.free = statFs.getAvailableBytes();
        } catch (IllegalArgumentException e) {
            LOG.error("Fail to read storage: " + path, e);
        }
        usage.totalSize = usage.total;
        usage.freeSize = usage.free;
        usage.usedSize = usage.total - usage.free;
        return usage;
    }

    public static StorageUsage getStats(String path) {
        return getStorageUsage(path);
    }
}
