/*
 * Deletes, off the main thread, the files named by a set of FileInfo entries, then reports the
 * summed size of the set to an optional listener. doInBackground walks the set, deletes only
 * regular files that exist, and logs each result. onPostExecute runs on the main thread, adds up
 * the sizes and calls the DeleteListener once. The constructor keeps the given set itself, so the
 * set must not change while the task runs.
 */
package app.elvifen.scan;

import android.text.TextUtils;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import app.analytics.Logger2;

import task.BaseAsyncTask;
import ora.lib.elvifen.model.FileInfo;

/**
 * Delete files
 */
public final class ElviFenDeleteTask extends BaseAsyncTask<Void, Void, Void> {

    public static final Logger2 LOG = Logger2.create(ElviFenDeleteTask.class);
    /**
     * Optional; it is read only in onPostExecute, so it must be set before the task finishes.
     */
    public DeleteListener listener;
    public final Set<FileInfo> files;

    public ElviFenDeleteTask(HashSet<FileInfo> hashSet) {
        this.files = hashSet;
    }

    // Invoked from background
    @Override
    public final Void doInBackground(Void[] voids) {
        File file;
        if (this.files != null) {
            for (FileInfo info : this.files) {
                String f = info.path;
                // Entries with a null or empty path are skipped, and so are missing paths and
                // directories, so folders are never removed.
                if (!TextUtils.isEmpty(f)) {
                    file = new File(f);
                    if (!file.exists()) {
                        continue;
                    }
                    if (file.isFile()) {
                        try {
                            boolean success = file.delete();
                            Logger2 logger2 = LOG;
                            logger2.debug("File " + file.getName() + " is deleted " + success);
                        } catch (Exception e) {
                            LOG.error(null, e);
                        }
                    } else {
                        continue;
                    }
                }
            }
        }
        return null;
    }

    @Override
    public final void onPostExecute(Void result) {
        DeleteListener deleteListener = this.listener;
        if (deleteListener != null) {
            // The total comes from the recorded FileInfo sizes of every entry, whatever the delete
            // results were; a null set reports 0.
            long sum = 0;
            if (this.files != null) {
                for (FileInfo f : this.files) {
                    sum += f.size;
                }
            }
            deleteListener.onDeleteComplete(sum);
        }
    }

    /**
     * Listen for result
     */
    public interface DeleteListener {
        void onDeleteComplete(long deletedSize);
    }
}
