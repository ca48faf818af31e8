/*
 * Walks the external storage root depth-first and tries to delete each folder whose entire subtree
 * holds no files. The number of such folders is then reported to a listener. onPreRun and
 * onPostRun bracket the background walk with start and completion callbacks.
 */
package mireria;

import android.os.Environment;

import java.io.File;

import app.analytics.Logger2;
import task.BaseAsyncTask;

public final class EmptyFolderCleanTask extends BaseAsyncTask<Void, Void, Void> {

    public static final Logger2 LOG = Logger2.forClass(EmptyFolderCleanTask.class);
    public int deletedCount = 0;
    public EmptyFolderCleanListener listener;

    @Override
    public final void onPreRun() {
        if (listener != null) {
            listener.onCleanStart(taskId);
        }
    }

    @Override
    public final Void runInBackground(Void ... Void) {
        // Reset so the count reflects only this walk.
        deletedCount = 0;
        File externalStorage = Environment.getExternalStorageDirectory();
        deleteEmptyFolders(externalStorage);

        return null;
    }

    /**
     * @return Whether folder and its sub-tree is empty.
     */
    public final boolean deleteEmptyFolders(File folder) {
        File[] files = folder.listFiles();
        // A folder that cannot be listed returns false, so it and all its ancestors are kept.
        if (files == null) {
            return false;
        }
        boolean folderIsEmpty = true;
        for (File file : files) {
            if (file.isFile()) {
                folderIsEmpty = false;
            } else {
                // A child folder blocks its parent only if it holds files or could not be listed.
                // A child reported empty counts as empty even when deleting it failed.
                if (!deleteEmptyFolders(file)) {
                    folderIsEmpty = false;
                }
            }
        }

        if (folderIsEmpty) {
            // Counted before the delete is attempted, so a failed deletion is still included in
            // deletedCount.
            deletedCount++;
            LOG.debug("Empty folder: " + folder.getAbsolutePath());
            if (!folder.delete()) {
                LOG.error("Fail to delete file, " + folder.getAbsolutePath(), null);
            }
        }

        return folderIsEmpty;
    }

    @Override
    public final void onPostRun(Void Void) {
        if (listener != null) {
            listener.onCleanComplete(deletedCount);
        }
    }

    public interface EmptyFolderCleanListener {

        void onCleanStart(String taskId);

        void onCleanComplete(int deletedCount);
    }

}
