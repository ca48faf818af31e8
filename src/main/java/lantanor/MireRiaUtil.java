/*
 * Static file helpers: deleting files and directory contents, a depth-limited walk that reports
 * APK files through a cancellable callback, and resolution of segmented path patterns in which
 * ">_<" segments are regular expressions. splitPathSegments turns a slash path into the segment
 * list that collectMatchingPaths and hasMatchingPath walk with an index. getApkInstallStatus
 * produces the 0, 1 and 2 state codes that getApkStateText turns into strings. Failures are logged
 * rather than thrown, and the constructor throws, so the class is used only through its static
 * methods.
 */
package lantanor;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import app.junk.model2.NameTimestamp;

import app.analytics.Logger2;
import app.foreground.FileStats;
import app.foreground.SystemUtils;
import app.model.PackageItem;
import app.scan.TaskCallback;
import ui.layout.MiscHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import phone.clean.master.battery.antivirus.ora.R;

public final class MireRiaUtil {
    public static final Logger2 logger = Logger2.getLogger(MireRiaUtil.class);

    public MireRiaUtil() {
        throw new IllegalStateException("MireRiaUtil should not be instantiated");
    }

    /**
     * Only direct children are removed; java.io.File.delete fails on a non-empty directory, so
     * such children stay and are only logged.
     */
    public static void deleteDirContents(File dir) {
        if (dir.exists() && dir.isDirectory()) {
            for (File file : dir.listFiles()) {
                if (!file.delete()) {
                    logger.error(MiscHelper.appendPath(file, new StringBuilder("Fail to delete file, path: ")), null);
                }
            }
        }
    }

    /**
     * A missing path does nothing; directories go to FileStats.deleteDir, and files go to
     * File.delete.
     */
    public static void deleteFile(File file) {
        if (!file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            if (!FileStats.deleteDir(file)) {
                logger.error("Fail to delete dir, path: " + file.getAbsolutePath(), null);
            }
            return;
        }
        if (!file.delete()) {
            logger.error("Fail to delete file, path: " + file.getAbsolutePath(), null);
        }
    }

    /**
     * Called with depth 0, the walk covers the given entries and two levels below; depth 3 stops
     * it. Cancellation is checked before each entry, so a cancel inside a subdirectory also ends
     * the outer loops.
     */
    public static void collectApkFiles(File[] files, TaskCallback callback, int depth) {
        if (depth >= 3 || files == null || files.length <= 0) {
            return;
        }
        for (File file : files) {
            if (callback.isCancelled()) {
                return;
            }
            if (file.isDirectory()) {
                collectApkFiles(file.listFiles(), callback, depth + 1);
            } else if (file.getName().endsWith(".apk")) {
                NameTimestamp item = new NameTimestamp(file.getAbsolutePath(), file.length());
                logger.debug(MiscHelper.appendPath(file, new StringBuilder("path: ")));
                callback.onResult(item);
            }
        }
    }

    // A segment containing ">_<" is a regular expression matched against child names.
    public static void collectMatchingPaths(File dir, List segments, int index, ArrayList results) {
        // Here dir stands for segments[index], and the next segment is resolved inside it. For
        // example, with ["Android/data/", ">_<cache.*"], dir /sdcard/Android/data and index 0,
        // every child whose whole name matches "cache.*" is added.
        if (!dir.exists()) {
            return;
        }
        // With the last segment reached, or with an empty list, dir itself is a result.
        if (index >= segments.size() - 1) {
            results.add(dir.getAbsolutePath());
            return;
        }
        int nextIndex = index + 1;
        String segment = (String) segments.get(nextIndex);
        if (segment.contains(">_<")) {
            // Every ">_<" is removed from the segment, and Pattern.matches needs the whole child
            // name to match, not just a part of it.
            String pattern = segment.replace(">_<", "");
            if (!dir.isDirectory()) {
                return;
            }
            File[] children = dir.listFiles();
            if (children != null && children.length > 0) {
                for (File child : children) {
                    if (Pattern.matches(pattern, child.getName())) {
                        collectMatchingPaths(child, segments, nextIndex, results);
                    }
                }
                return;
            }
            return;
        }
        // A plain segment can hold several path components, so one step can descend more than one
        // directory level.
        collectMatchingPaths(new File(dir, segment), segments, nextIndex, results);
    }

    // Returns 0 when installed, 1 when not installed, 2 when the archive is a newer version.
    public static int getApkInstallStatus(Context context, SystemUtils.PackageArchiveInfo info) {
        // A missing PackageManager is reported as not installed.
        PackageManager packageManager = context.getPackageManager();
        if (packageManager == null) {
            return 1;
        }
        try {
            PackageInfo installed = packageManager.getPackageInfo(info.packageName, 0);
            // An archive versionCode of 0 or less never counts as newer. An archive at 12 over an
            // installed 10 gives 2, and 10 over 10 gives 0.
            if (info.versionCode > 0 && info.versionCode > installed.versionCode) {
                return 2;
            }
            return 0;
        } catch (PackageManager.NameNotFoundException e) {
            return 1;
        }
    }

    public static String getApkStateText(Context context, PackageItem item) {
        // The count field carries the state code here: -1 for a broken archive, or one of the
        // codes from getApkInstallStatus.
        int state = item.count;
        if (state == -1) {
            return context.getString(R.string.broken);
        }
        if (state == 0) {
            return context.getString(R.string.installed);
        }
        if (state == 1) {
            return context.getString(R.string.not_installed);
        }
        if (state == 2) {
            return context.getString(R.string.new_version);
        }
        // An unknown code is logged and shown with the not-installed text.
        logger.error("Unknown ApkJunkItem state, state: " + item.count, null);
        return context.getString(R.string.not_installed);
    }

    /**
     * Same walk as collectMatchingPaths but stops at the first hit. Here a pattern segment must
     * start with ">_<" rather than merely contain it.
     */
    public static boolean hasMatchingPath(File dir, List segments, int index) {
        if (!dir.exists()) {
            return false;
        }
        if (index >= segments.size() - 1) {
            return true;
        }
        int nextIndex = index + 1;
        String segment = (String) segments.get(nextIndex);
        if (segment.startsWith(">_<")) {
            String pattern = segment.replace(">_<", "");
            if (!dir.isDirectory()) {
                return false;
            }
            File[] children = dir.listFiles();
            if (children != null && children.length > 0) {
                for (File child : children) {
                    // A matching child returns true at once, without resolving any segment after
                    // the pattern.
                    if (Pattern.matches(pattern, child.getName())) {
                        return true;
                    }
                }
            }
            return false;
        }
        return hasMatchingPath(new File(dir, segment), segments, nextIndex);
    }

    // Joins plain segments into one relative path and keeps each ">_<" segment on its own.
    public static ArrayList splitPathSegments(String path) {
        String current;
        // Empty parts from leading or doubled slashes are skipped. String.split drops trailing
        // empty strings, so the last part is non-empty, which lets the last-part check flush the
        // builder. For example, "/sdcard//x/>_<y/z" gives ["sdcard/x/", ">_<y", "z/"].
        String[] parts = path.split("/");
        ArrayList result = new ArrayList(parts.length);
        int length = parts.length;
        StringBuilder stringBuilder = null;
        int i = 0;
        while (true) {
            if (i >= length) {
                break;
            }
            current = parts[i];
            if (current.length() > 0) {
                if (current.startsWith(">_<")) {
                    // TextUtils.isEmpty treats a null builder as empty, so a pattern segment at
                    // the start adds nothing before itself.
                    if (!TextUtils.isEmpty(stringBuilder)) {
                        result.add(stringBuilder.toString());
                        stringBuilder = null;
                    }
                    result.add(current);
                } else {
                    if (stringBuilder == null) {
                        stringBuilder = new StringBuilder();
                    }
                    stringBuilder.append(current);
                    // Every plain part ends with the separator, including the last one in a run.
                    stringBuilder.append(File.separator);
                }
                if (i == length - 1 && !TextUtils.isEmpty(stringBuilder)) {
                    result.add(stringBuilder.toString());
                    break;
                }
            }
            i++;
        }
        return result;
    }
}
