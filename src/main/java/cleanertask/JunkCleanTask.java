/*
 * Cleans selected WhatsApp items in the background. The constructor collects the files and
 * folders. runInBackground goes through them one target at a time and publishes a running count.
 * The callback gets each count and then completion, on the thread that BaseAsyncTask delivers them
 * on. The callback field must be set before the task ends, or nothing is told.
 */
package cleanertask;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import cleanercore.FileUtils;
import cleanercore.RecycleBinHelper;
import ora.lib.whatsappcleaner.model.FileInfo;
import task.BaseAsyncTask;

/**
 * Moves the selected WhatsApp files (and the files of the selected folders) into the recycle bin
 * (junk files are deleted) in the background, reporting how many are done as it goes.
 */
public final class JunkCleanTask extends BaseAsyncTask<Void, Integer, Integer> {
    public final Context appContext;
    public final List files;
    public final Collection directories;
    public Callback callback;

    public interface Callback {
        void onCleanProgressUpdate(int count);

        void onCleanCompleted();
    }

    /**
     * Null lists become empty ones, so runInBackground can always iterate.
     */
    public JunkCleanTask(Context context, List files, Collection directories) {
        this.appContext = context.getApplicationContext();
        this.files = files != null ? files : new ArrayList();
        this.directories = directories != null ? directories : new ArrayList();
    }

    @Override
    public Integer runInBackground(Void[] params) {
        RecycleBinHelper recycleBin = new RecycleBinHelper(appContext);
        // Files come first and folders after, in one list, so the progress count covers both.
        List<Object> targets = new ArrayList<>(files);
        targets.addAll(directories);
        int count = 0;
        for (Object target : targets) {
            // Cancellation is checked before each target, so the target being cleaned is always
            // finished.
            if (isCancelled()) {
                break;
            }
            if (target instanceof FileInfo) {
                FileInfo info = (FileInfo) target;
                // Falls back to the path when the FileInfo holds no File object.
                File file = info.file != null ? info.file : new File(info.path);
                recycle(recycleBin, file, info.type);
            } else if (target instanceof File) {
                // A plain folder carries no message type, so its files are recycled with type 0.
                recycle(recycleBin, (File) target, 0);
            }
            // The count is per target. A folder of 50 files moves the count by 1, not by 50.
            count++;
            publishProgress(count);
        }
        return count;
    }

    /**
     * Recurses into folders and handles their files one by one; the folders themselves are left in
     * place.
     */
    private static void recycle(RecycleBinHelper recycleBin, File file, int type) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    recycle(recycleBin, child, type);
                }
            }
        } else if (type == FileUtils.TYPE_JUNK) {
            // The recycle bin keeps the five message types; junk files are deleted for good.
            file.delete();
        } else {
            recycleBin.recycleFile(file, type);
        }
    }

    @Override
    public void onProgressUpdate(Integer... values) {
        // The callback is read once into a local, so the null check and the call see the same
        // object.
        Callback callback = this.callback;
        if (callback != null && values.length > 0) {
            callback.onCleanProgressUpdate(values[0]);
        }
    }

    @Override
    public void onTaskComplete(Integer count) {
        // The final count is not passed on; the callback gets only the completion event.
        Callback callback = this.callback;
        if (callback != null) {
            callback.onCleanCompleted();
        }
    }
}
