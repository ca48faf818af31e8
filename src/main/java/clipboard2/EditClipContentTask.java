/*
 * Replaces the system clipboard's primary clip with new text in the background, deleting the saved
 * entry being edited first. The caller sets clipboardManager, text and, optionally, clipContent
 * before execution. The listener is only checked for presence: with one set, a false result is
 * logged, and nothing is passed to it.
 */
package clipboard2;

import android.content.ClipData;
import android.text.TextUtils;

import app.analytics.Logger2;
import app.clipboard.ClipboardDao;
import clipboard.ClipboardWatcher;
import ora.lib.clipboardmanager.model.ClipContent;
import ora.lib.clipboardmanager.ui.presenter.ClipboardManagerPresenter;
import task.BaseAsyncTask;

public final class EditClipContentTask extends BaseAsyncTask<Void, Void, Boolean> {
    public ClipboardWatcher clipboardManager;
    public ClipContent clipContent;
    public EditCallback listener;
    public String text;

    public interface EditCallback {
    }

    @Override
    public final void onPostExecute(Boolean success) {
        if (this.listener != null && !success.booleanValue()) {
            ClipboardManagerPresenter.LOG.log("Failed to edit clip content");
        }
    }

    @Override
    public final void onPreExecute() {
        // Nothing to prepare before editing.
    }

    @Override
    public final Boolean doInBackground(Void[] voids) {
        String text = this.text;
        ClipboardWatcher clipboardWatcher = this.clipboardManager;
        // Empty or null text returns false before any delete, so the saved entry and the clipboard
        // stay as they were.
        if (TextUtils.isEmpty(text)) {
            return Boolean.valueOf(false);
        }
        Logger2 logger = ClipboardWatcher.LOG;
        ClipContent clipContent = this.clipContent;
        // With no clipContent the delete is skipped and the text simply goes onto the clipboard.
        // When the delete fails, the clipboard is left alone and false is returned.
        if (clipContent != null && !new ClipboardDao(clipboardWatcher.appContext).deleteClip(clipContent.rowId)) {
            StringBuilder sb = new StringBuilder();
            sb.append("Fail to delete clip content, ");
            sb.append(clipContent);
            String message = sb.toString();
            logger.error(message, null);
            return Boolean.valueOf(false);
        }
        ClipData clip = ClipData.newPlainText("set_by_fc_" + System.currentTimeMillis(), text);
        clipboardWatcher.clipboardManager.setPrimaryClip(clip);
        logger.log("Edit clip content success");
        return Boolean.valueOf(true);
    }
}
