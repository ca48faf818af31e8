/*
 * Groups the scanned files into one JunkItem per type, for every type from FileUtils.TYPE_VIDEO
 * through FileUtils.TYPE_JUNK, and hands the resulting ScanResult to callback once the task
 * completes. The caller sets the public fields before the task runs; files may be null, and then
 * every item is empty.
 */
package cleanertask;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import cleanercore.FileUtils;
import data.JunkItem;
import data.ScanResult;
import ora.lib.whatsappcleaner.model.FileInfo;
import task.BaseAsyncTask;

/**
 * Sorts the collected files by message type and sums each type's size, in the background.
 */
public final class SizeTask extends BaseAsyncTask<Void, Void, ScanResult> {
    public Context appContext;
    public List<FileInfo> files;
    public Callback callback;

    public interface Callback {
        void onSizeComputed(ScanResult result);
    }

    @Override
    public ScanResult runInBackground(Void[] params) {
        List<JunkItem> items = new ArrayList<>();
        // The loop relies on the type constants being consecutive, and every type gets an item
        // even when no file has it. A file whose type lies outside the range lands in no item.
        for (int type = FileUtils.TYPE_VIDEO; type <= FileUtils.TYPE_JUNK; type++) {
            List<FileInfo> ofType = new ArrayList<>();
            if (files != null) {
                for (FileInfo file : files) {
                    if (file.type == type) {
                        ofType.add(file);
                    }
                }
            }
            items.add(new JunkItem(type, ofType));
        }
        return new ScanResult(items);
    }

    @Override
    public void onTaskComplete(ScanResult result) {
        // The field is read once into a local. With no callback or a null result, the result is
        // dropped without notice.
        Callback callback = this.callback;
        if (callback != null && result != null) {
            callback.onSizeComputed(result);
        }
    }
}
