/*
 * Deletes one saved clip by row id in the background and posts a ClipboardUtils event on the
 * default EventBus once the row is gone. The outcome goes to an optional callback, which gets
 * onStart before the run and onResult after. onCancel has a default body and is never called by
 * this class.
 */
package clipboard2;

import org.greenrobot.eventbus.EventBus;
import android.content.Context;

import app.clipboard.ClipboardDao;
import app.clipboard2.ClipboardUtils;
import clipboard.ClipboardWatcher;
import ora.lib.clipboardmanager.model.ClipContent;
import task.BaseAsyncTask;

public final class DeleteClipContentTask extends BaseAsyncTask<ClipContent, Void, Boolean> {
    public final ClipboardWatcher clipboardManager;
    public DeleteCallback listener;

    public interface DeleteCallback {
        default void onStart() {
        }

        void onResult(boolean success);

        default void onCancel() {
        }
    }

    public DeleteClipContentTask(Context context) {
        this.clipboardManager = ClipboardWatcher.getInstance(context);
    }

    @Override
    public final void onPostExecute(Boolean success) {
        if (this.listener != null) {
            this.listener.onResult(success.booleanValue());
        }
    }

    @Override
    public final void onPreExecute() {
        if (this.listener != null) {
            this.listener.onStart();
        }
    }

    @Override
    public final Boolean doInBackground(ClipContent[] params) {
        ClipContent[] clipContents = params;
        ClipboardWatcher clipboardWatcher = this.clipboardManager;
        // Only the first argument counts; a null one returns false and posts nothing.
        ClipContent clipContent = clipContents[0];
        if (clipContent == null) {
            return Boolean.valueOf(false);
        }
        boolean result = new ClipboardDao(clipboardWatcher.appContext).deleteClip(clipContent.rowId);
        // A failed delete posts nothing, so subscribers refresh only on a real change.
        if (result) {
            EventBus.getDefault().post(new ClipboardUtils());
        }
        return Boolean.valueOf(result);
    }
}
