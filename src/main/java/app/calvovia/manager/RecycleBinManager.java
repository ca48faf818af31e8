/*
 * Keeps a recycle bin of screenshots. Each entry's file sits in the directory from
 * RecycleBinDirs.getScreenshotsDir under the entry's display name, and its matching row is kept
 * through a RecycleBinDao over one shared database helper. getInstance lazily builds a single
 * process-wide manager from the application context. deleteScreenshots removes bin files and their
 * rows. restoreScreenshots moves files back to their source paths, drops the rows and passes the
 * restored paths to MediaScanner in one call. Both report progress per entry and count failed
 * entries as processed.
 */
package app.calvovia.manager;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import iap.ProgressListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.analytics.Logger2;
import app.foreground.MediaScanner;
import app.virusscan.AntivirusComponent;

import ora.lib.calvovia.model.RecycleBinScreenshot;

import app.support.RecycleBinDirs;

import screenshot.db.RecycleBinDao;
import screenshot.db.RecycleBinDbHelper;

public final class RecycleBinManager {
    public static final String SCREENSHOT_DIRECTORY;
    public static final Logger2 logger = Logger2.logLevel(RecycleBinManager.class);
    /** The same logger, under the name the screenshot tasks use. */
    public static final Logger2 LOG = logger;
    /** The media store bucket that screenshots are saved in. */
    public static final String DEFAULT_BUCKET_NAME = "Screenshots";
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a reference
     * to a half-built manager.
     */
    public static volatile RecycleBinManager sInstance;
    /**
     * The application context rather than the caller's, so the long-lived singleton holds no
     * activity.
     */
    public final Context mAppContext;
    public final RecycleBinDao mDao;
    /** The application context and the data access object, under the names the tasks use. */
    public final Context context;
    /**
     * Both this field and recycleBinStore point at mDao and carry no separate state.
     */
    public final AntivirusComponent antivirusComponent;
    public final AntivirusComponent recycleBinStore;

    static {
        // Environment.DIRECTORY_SCREENSHOTS exists only from API 29, so earlier releases use the
        // literal name.
        String str = Build.VERSION.SDK_INT >= 29 ? Environment.DIRECTORY_SCREENSHOTS : "Screenshots";
        SCREENSHOT_DIRECTORY = str;
    }

    public RecycleBinManager(Context context) {
        this.mAppContext = context.getApplicationContext();
        // Double-checked lock on the helper class creates the database helper once, for
        // screenshot_clean.db at version 2, even when managers are constructed on several threads.
        if (RecycleBinDbHelper.sInstance == null) {
            synchronized (RecycleBinDbHelper.class) {
                if (RecycleBinDbHelper.sInstance == null) {
                    RecycleBinDbHelper.sInstance = new RecycleBinDbHelper(this.mAppContext, "screenshot_clean.db", 2);
                }
            }
        }
        this.mDao = new RecycleBinDao(this.mAppContext, RecycleBinDbHelper.sInstance);
        this.context = this.mAppContext;
        this.antivirusComponent = this.mDao;
        this.recycleBinStore = this.mDao;
    }

    /**
     * Returns the shared manager; only the first call's context is used, and contexts passed later
     * are ignored.
     */
    public static RecycleBinManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (RecycleBinManager.class) {
                if (sInstance == null) {
                    sInstance = new RecycleBinManager(context);
                }
            }
        }
        return sInstance;
    }


    /**
     * Deletes each entry's bin file and row and returns the number of entries walked, which equals
     * list.size() even when some deletions fail; null or empty input returns 0 without calling the
     * listener.
     */
    public final int deleteScreenshots(List<RecycleBinScreenshot> list, ProgressListener progressListener) {
        if (list == null || list.isEmpty()) {
            return 0;
        }
        int size = list.size();
        int processed = 0;
        for (RecycleBinScreenshot next : list) {
            File bordersFile = new File(RecycleBinDirs.getScreenshotsDir(this.mAppContext), next.displayName);
            RecycleBinDao dao = this.mDao;
            boolean deleted;
            if (bordersFile.exists()) {
                // Short-circuit: when the file cannot be deleted, the row is kept, so the entry
                // still shows in the bin.
                deleted = bordersFile.delete() && dao.deleteScreenshot(next);
            } else {
                // A missing file leaves only a stale row, which is removed so the entry
                // disappears.
                logger.warn("File does not exist, path: " + bordersFile.getAbsolutePath(), null);
                deleted = dao.deleteScreenshot(next);
            }
            if (!deleted) {
                logger.error("Fail to delete recycle bin file, path: " + bordersFile.getAbsolutePath());
            }
            // Reported before the count grows, so three entries give accept(3, 0), accept(3, 1),
            // accept(3, 2); the last call never reaches size.
            if (progressListener != null) {
                progressListener.accept(size, processed);
            }
            processed++;
        }
        return processed;
    }

    /**
     * Moves each screenshot from the recycle bin back to its source path, removes its row and has
     * the media store scan the restored paths. Returns how many entries were processed, failed
     * ones included, like deleteScreenshots.
     */
    public final int restoreScreenshots(List<RecycleBinScreenshot> list, ProgressListener progressListener) {
        // Null or empty input returns 0 and triggers no scan.
        if (list == null || list.isEmpty()) {
            return 0;
        }
        int size = list.size();
        int processed = 0;
        // Collects only paths that were moved, so the scan covers files that now exist at their
        // source location.
        List<String> restoredPaths = new ArrayList<>();
        for (RecycleBinScreenshot next : list) {
            File binFile = new File(RecycleBinDirs.getScreenshotsDir(this.mAppContext), next.displayName);
            File sourceFile = new File(next.path);
            if (!binFile.exists()) {
                logger.warn("File does not exist, path: " + binFile.getAbsolutePath(), null);
                // Nothing is left to restore, so the row goes like a deleted one.
                this.mDao.deleteScreenshot(next);
            } else {
                File parent = sourceFile.getParentFile();
                if (parent != null && !parent.exists()) {
                    // Missing parent directories are created so the rename has a destination; a
                    // path with no parent skips this.
                    parent.mkdirs();
                }
                // An existing file at the source path is never overwritten.
                if (!sourceFile.exists() && binFile.renameTo(sourceFile)) {
                    // The row goes only after the move succeeds; on failure both the bin file and
                    // its row stay, so the restore can be tried again.
                    this.mDao.deleteScreenshot(next);
                    restoredPaths.add(sourceFile.getAbsolutePath());
                } else {
                    logger.error("Fail to restore recycle bin file, path: " + binFile.getAbsolutePath() + " -> " + sourceFile.getAbsolutePath());
                }
            }
            if (progressListener != null) {
                progressListener.accept(size, processed);
            }
            processed++;
        }
        // One scan for all restored paths, skipped when nothing was moved.
        if (!restoredPaths.isEmpty()) {
            MediaScanner.scanFiles(this.mAppContext, restoredPaths);
        }
        return processed;
    }
}
