/*
 * Deletes the chosen recycle bin files for good, one at a time. It counts the bytes freed and the
 * failures, and ends with one of two callback calls depending on whether every delete worked.
 */
package cleanertask;

import android.content.Context;

import java.io.File;
import java.util.HashSet;

import cleanercore.RecycleBinHelper;
import ora.lib.whatsappcleaner.model.RecycledFile;
import task.BaseAsyncTask;

/**
 * Deletes the chosen recycle bin files for good, counting the files done and failed and the bytes
 * freed.
 */
public final class RecycleBinLoadTask extends BaseAsyncTask<Void, Integer, Boolean> {
    public int processedCount;
    public int failedCount;
    public long totalSize;
    public HashSet<RecycledFile> files;
    public RecycleBinHelper recycleBinHelper;
    public Context appContext;
    public Callback callback;

    public interface Callback {
        void onLoadCompleted(long totalSize);

        void onLoadFailed();
    }

    @Override
    public Boolean runInBackground(Void[] params) {
        // A null set means nothing to delete, which counts as success: onLoadCompleted gets 0.
        if (files == null) {
            return true;
        }
        for (RecycledFile file : files) {
            if (isCancelled()) {
                break;
            }
            File stored = recycleBinHelper.getStoredFile(file);
            // The size is read before the delete, because the file is gone afterwards.
            long size = stored.length();
            // Only a successful delete adds to the freed total. Example: 3 files of 10, 20 and 30
            // bytes where the second fails: totalSize 40, failedCount 1.
            if (recycleBinHelper.deleteRecycledFile(file)) {
                totalSize += size;
            } else {
                failedCount++;
            }
            processedCount++;
            publishProgress(processedCount);
        }
        // Success means no failures. A cancelled run with no failures so far also counts as
        // success.
        return failedCount == 0;
    }

    @Override
    public void onPostRun(Boolean success) {
        if (callback == null) {
            return;
        }
        // Boolean.TRUE.equals also treats a null result as failure.
        if (Boolean.TRUE.equals(success)) {
            callback.onLoadCompleted(totalSize);
        } else {
            callback.onLoadFailed();
        }
    }
}
