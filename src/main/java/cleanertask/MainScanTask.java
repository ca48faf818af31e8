/*
 * Runs FileUtils.scanAll off the main thread and turns the outcome into one of two callback calls.
 * A null result stands for failure.
 */
package cleanertask;

import java.util.List;

import cleanercore.FileUtils;
import cleanermodel.DataCollected;
import ora.lib.whatsappcleaner.model.FileInfo;
import task.BaseAsyncTask;

/**
 * Lists the files in WhatsApp's media folders in the background and hands them to the callback.
 */
public final class MainScanTask extends BaseAsyncTask<Void, Void, DataCollected> {
    public FileUtils fileUtils;
    public Callback callback;

    public interface Callback {
        void onDataCollected(DataCollected dataCollected);

        void onDataCollectFailed();
    }

    @Override
    public DataCollected runInBackground(Void[] params) {
        // Without fileUtils nothing can be scanned, so the task reports failure.
        if (fileUtils == null) {
            return null;
        }
        try {
            List<FileInfo> files = fileUtils.scanAll();
            return new DataCollected(files);
        } catch (SecurityException e) {
            return null;
        }
    }

    @Override
    public void onTaskComplete(DataCollected dataCollected) {
        Callback callback = this.callback;
        if (callback == null) {
            return;
        }
        // An empty scan still gives a non-null DataCollected, so it counts as success.
        if (dataCollected == null) {
            callback.onDataCollectFailed();
        } else {
            callback.onDataCollected(dataCollected);
        }
    }
}
