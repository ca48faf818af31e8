/*
 * Deletes a given list of folder entries in the background and reports how many went away. Entries
 * whose flag is set are treated as document URIs and deleted through DocumentsContract. The rest
 * are plain paths removed with File.delete, which only succeeds on an empty directory. The
 * listener hears a start call before the run and the final count after it.
 */
package app.emptyfolder.task;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.provider.DocumentsContract;

import java.io.File;
import java.util.List;

import task.BaseAsyncTask;
import model.NamedFlag;

import ora.lib.emptyfolder.ui.presenter.CleanEmptyFolderPresenter;

public final class DeleteEmptyFoldersTask extends BaseAsyncTask {
    @SuppressLint("StaticFieldLeak")
    public final Context context;
    public final List<NamedFlag> files;
    public DeleteEmptyFoldersListener listener;
    /**
     * Counts successful deletions; it starts at zero and is only ever increased, so after the run
     * it holds the total.
     */
    public int deletedCount;

    public interface DeleteEmptyFoldersListener {
        void onDeleteEmptyFolderStart();

        void onDeletedEmptyFolders(int deletedCount);
    }

    public DeleteEmptyFoldersTask(Context context, List<NamedFlag> files) {
        this.files = files;
        this.deletedCount = 0;
        this.context = context.getApplicationContext();
    }

    @Override
    public final void onPostRun(Object result) {
        DeleteEmptyFoldersListener listener = this.listener;
        if (listener != null) {
            int deletedCount = this.deletedCount;
            listener.onDeletedEmptyFolders(deletedCount);
        }
    }

    @Override
    public final void onPreRun() {
        DeleteEmptyFoldersListener listener = this.listener;
        if (listener != null) {
            listener.onDeleteEmptyFolderStart();
        }
    }

    @Override
    public final Object runInBackground(Object[] params) {
        for (NamedFlag file : this.files) {
            if (file.enabled) {
                // Flagged entries hold a document URI and are removed through the content resolver
                Uri treeUri = Uri.parse(file.name);
                // A false return or any exception skips the entry without counting it, so one
                // failing URI does not stop the rest; for example, three entries where one throws
                // give a count of at most two.
                try {
                    if (!DocumentsContract.deleteDocument(this.context.getContentResolver(), treeUri))
                        continue;
                } catch (Exception ignored) {
                    continue;
                }
                ++this.deletedCount;
            } else {
                File splitFile = new File(file.name);
                // Missing paths and plain files are skipped rather than deleted.
                if (splitFile.exists() && splitFile.isDirectory() && splitFile.delete())
                    ++this.deletedCount;
            }
        }
        return null;
    }
}
