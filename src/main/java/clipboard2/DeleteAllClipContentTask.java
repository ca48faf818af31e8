/*
 * Clears every saved clip in the background and tells the clipboard screen when done.
 * clipboardManager and listener are assigned from outside before execution. The listener must be a
 * ClipboardManagerPresenter ClearTaskListener, since it is cast to one to reach the presenter's
 * view. The view shows a clearing dialog first and gets onClearAllComplete afterwards, whether or
 * not anything was deleted.
 */
package clipboard2;

import app.clipboard.ClipboardDao;
import app.clipboard2.ClipboardUtils;
import clipboard.ClipboardWatcher;
import clipboard.mvp.ClipboardView;
import ora.lib.clipboardmanager.ui.presenter.ClipboardManagerPresenter;
import ora.lib.clipboardmanager.ui.presenter.ClipboardManagerPresenter.ClearTaskListener;
import task.BaseAsyncTask;

import org.greenrobot.eventbus.EventBus;

public final class DeleteAllClipContentTask extends BaseAsyncTask<Void, Void, Boolean> {
    public ClipboardWatcher clipboardManager;
    public DeleteAllCallback listener;

    public interface DeleteAllCallback {
    }

    @Override
    public final void onPostExecute(Boolean success) {
        if (this.listener != null) {
            boolean succeed = success.booleanValue();
            ClearTaskListener clearTaskListener = (ClearTaskListener) this.listener;
            if (!succeed) {
                ClipboardManagerPresenter.LOG.log("Failed to delete all clip content");
            }
            ClipboardView clipboardView = (ClipboardView) clearTaskListener.outer.view;
            if (clipboardView != null) {
                clipboardView.onClearAllComplete();
            }
        }
    }

    @Override
    public final void onPreExecute() {
        if (this.listener != null) {
            ClipboardView clipboardView = (ClipboardView) ((ClearTaskListener) this.listener).outer.view;
            if (clipboardView != null) {
                clipboardView.showClearingDialog(taskName);
            }
        }
    }

    @Override
    public final Boolean doInBackground(Void[] params) {
        boolean anyDeleted;
        // delete with a null selection removes all rows of clip_content and returns how many were
        // removed, so a table that is already empty yields false.
        if (new ClipboardDao(this.clipboardManager.appContext).helper.getWritableDatabase().delete("clip_content", null, null) > 0) {
            anyDeleted = true;
        } else {
            anyDeleted = false;
        }
        // The change event is posted only when rows were removed, so clearing an empty table
        // notifies no subscribers.
        if (anyDeleted) {
            EventBus.getDefault().post(new ClipboardUtils());
        }
        return Boolean.valueOf(anyDeleted);
    }
}
