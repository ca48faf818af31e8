/*
 * Moves a saved clip back onto the system clipboard in the background. Its entry is deleted from
 * the clipboard database by row id, and only if that works is its text set as the primary clip.
 * Listener callbacks bracket the run: onStart before, then onResult with the outcome, or onCancel
 * if the task is cancelled.
 */
package clipboard2;

import android.content.ClipData;
import android.content.Context;

import app.analytics.Logger2;
import app.clipboard.ClipboardDao;
import clipboard.ClipboardWatcher;
import ora.lib.clipboardmanager.model.ClipContent;
import task.BaseAsyncTask;

public final class ClipContentReuseTask extends BaseAsyncTask<ClipContent, Void, Boolean> {
    public final ClipboardWatcher clipboardManager;
    /**
     * Optional; when it is null the task still runs but reports nothing.
     */
    public ReuseCallback listener;

    public interface ReuseCallback {
        default void onStart() {
        }

        void onResult(boolean success);

        void onCancel();
    }

    public ClipContentReuseTask(Context context) {
        this.clipboardManager = ClipboardWatcher.getInstance(context);
    }

    @Override
    public final void onPostExecute(Boolean success) {
        if (this.listener != null) {
            this.listener.onResult(success.booleanValue());
        }
    }

    @Override
    public final void onCancelled() {
        if (this.listener != null) {
            this.listener.onCancel();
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
        // Only the first argument is used and later ones are ignored; calling with no arguments
        // throws ArrayIndexOutOfBoundsException. A null first argument returns false without
        // touching the database.
        ClipContent clipContent = clipContents[0];
        if (clipContent == null) {
            return Boolean.valueOf(false);
        }
        // The stored entry is removed before its text goes back to the system clipboard.
        if (new ClipboardDao(clipboardWatcher.appContext).deleteClip(clipContent.rowId)) {
            // The label is "set_by_fc_" followed by the current millisecond clock, so clips set
            // this way in different milliseconds get different labels.
            ClipData clip = ClipData.newPlainText("set_by_fc_" + System.currentTimeMillis(), clipContent.text);
            clipboardWatcher.clipboardManager.setPrimaryClip(clip);
            return Boolean.valueOf(true);
        }
        StringBuilder sb = new StringBuilder();
        sb.append("Fail to delete clip content, ");
        sb.append(clipContent);
        Logger2 logger = ClipboardWatcher.LOG;
        String message = sb.toString();
        logger.error(message, null);
        return Boolean.valueOf(false);
    }
}
