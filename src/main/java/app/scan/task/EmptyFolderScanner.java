/*
 * Walks a directory tree depth first to find folders that hold no files. Each one is added as a
 * NamedFlag, and the running count is posted as progress to the scan task. Whether the external
 * Android folder is searched comes from a saved preference, read once in the constructor.
 */
package app.scan.task;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;

import app.analytics.Logger2;
import app.emptyfolder.task.FindEmptyFoldersTask;
import app.emptyfolder.task.FindEmptyFoldersTask.ScanHandle;
import model.NamedFlag;

import java.io.File;
import java.util.ArrayList;

public final class EmptyFolderScanner {

    public static final Logger2 LOG = Logger2.create(EmptyFolderScanner.class);

    public static final String ANDROID_DATA_PATH;

    public final Context context;
    public final boolean needScanAndroid;

    static {
        // Path comparisons against this value ignore case.
        ANDROID_DATA_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "android";
    }

    public EmptyFolderScanner(Context context) {
        this.context = context;
        SharedPreferences sharedPreferences = context.getSharedPreferences("empty_folder", 0);
        // A missing preference file or key leaves the Android folder excluded.
        this.needScanAndroid = sharedPreferences != null && sharedPreferences.getBoolean("need_to_scan_android_folder_v2", false);
    }

    // Returns whether the folder holds no files; empty folders are added to the list
    public final boolean scanEmptyFolder(File file, ArrayList<NamedFlag> list, ScanHandle handle) {
        boolean isAndroidFolder = file.getAbsolutePath().equalsIgnoreCase(ANDROID_DATA_PATH);
        // listFiles returns null for a path that is not a readable directory, and such a path
        // counts as empty and is listed.
        File[] listFiles2 = file.listFiles();
        boolean z;
        if (listFiles2 != null) {
            z = true;
            for (File file2 : listFiles2) {
                if (handle.task.isCancelled()) {
                    break;
                }
                // A child makes this folder non-empty if it is a file, the excluded Android
                // folder, the obb or data folder inside it on API 30+, or a subfolder that is not
                // empty. The loop goes on after that, so empty descendants of a non-empty folder
                // are still found; e.g. /a holding file x and empty folder b lists only b.
                if (!this.needScanAndroid && file2.getAbsolutePath().equalsIgnoreCase(ANDROID_DATA_PATH)
                        || isAndroidFolder && Build.VERSION.SDK_INT >= 30
                        && ("obb".equalsIgnoreCase(file2.getName()) || "data".equalsIgnoreCase(file2.getName()))
                        || file2.isFile() || !scanEmptyFolder(file2, list, handle)) {
                    z = false;
                }
            }
        } else {
            z = true;
        }
        // A parent is added after its empty children, so a folder holding only empty folders
        // appears after them.
        if (z) {
            list.add(new NamedFlag(file.getAbsolutePath()));
            int size = list.size();
            Integer[] forwardMeta = {Integer.valueOf(size)};
            FindEmptyFoldersTask.postProgress(handle.task, forwardMeta);
            StringBuilder s = new StringBuilder();
            s.append("Find file, ");
            s.append(file.getAbsolutePath());
            LOG.debug(s.toString());
        }
        return z;
    }
}
