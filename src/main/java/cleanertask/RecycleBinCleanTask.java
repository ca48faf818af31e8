/*
 * Restores each chosen file with RecycleBinHelper.restoreRecycledFile and publishes the running
 * count after every file. files and recycleBinHelper must be set before the task runs.
 */
package cleanertask;

import java.util.HashSet;

import cleanercore.RecycleBinHelper;
import ora.lib.whatsappcleaner.model.RecycledFile;
import task.BaseAsyncTask;

/**
 * Restores the chosen recycle bin files to their source paths, reporting the count done after
 * each file.
 */
public final class RecycleBinCleanTask extends BaseAsyncTask<Void, Integer, Void> {
    public int processedCount;
    public int failedCount;
    public HashSet<RecycledFile> files;
    public RecycleBinHelper recycleBinHelper;
    public Callback callback;

    public interface Callback {
        void onCleanCompleted();

        void onCleanProgressUpdate(int num);
    }

    @Override
    public Void runInBackground(Void[] params) {
        // With no files the task ends at once, and completion is still reported.
        if (files == null) {
            return null;
        }
        // A HashSet has no set order, so the order of the restores is not fixed.
        for (RecycledFile file : files) {
            if (isCancelled()) {
                break;
            }
            // A failed restore is counted, and the file still counts as processed, so progress
            // always reaches the set size unless the task is cancelled.
            if (!recycleBinHelper.restoreRecycledFile(file)) {
                failedCount++;
            }
            processedCount++;
            publishProgress(processedCount);
        }
        return null;
    }

    @Override
    public void onProgressUpdate(Integer... values) {
        if (callback != null) {
            callback.onCleanProgressUpdate(values[0]);
        }
    }

    @Override
    public void onPostRun(Void result) {
        // Completion is reported even when some restores failed; failedCount is not passed to the
        // callback.
        if (callback != null) {
            callback.onCleanCompleted();
        }
    }
}
