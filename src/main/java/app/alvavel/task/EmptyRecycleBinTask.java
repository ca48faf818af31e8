/*
 * Deletes a list of recycle bin photos on a background thread through
 * RecycleBinPhotoDeleter.deletePhoto, counting successes and failures. It drives the recycle bin
 * presenter's progress dialog: onTaskStarted opens a dialog sized to the list, and each deletion
 * publishes the number processed so far. onTaskFinished then notifies the view and tracks the
 * screen view again. The callback must be a PhotoRecycleBinPresenter.EmptyTaskListener, since each
 * hook casts it.
 */
package app.alvavel.task;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import ads.util.AdUtils;
import task.BaseAsyncTask;
import ora.lib.alvavel.model.RecycleBinPhoto;
import ora.lib.alvavel.ui.presenter.PhotoRecycleBinPresenter;
import similarphotocontract.PhotoRecycleBinView;
import alvavel.scan.RecycleBinPhotoDeleter;

public final class EmptyRecycleBinTask extends BaseAsyncTask {
    public final List<RecycleBinPhoto> photos;
    public final RecycleBinPhotoDeleter photoManager;
    public int successCount = 0;
    public int failedCount = 0;
    public EmptyRecycleBinCallback callback;

    public EmptyRecycleBinTask(Context context, ArrayList photos) {
        super();
        // The list is stored by reference, not copied, so changes the caller makes to it affect
        // which photos get deleted.
        this.photos = photos;
        this.photoManager = new RecycleBinPhotoDeleter(context);
    }

    @Override
    public final void onTaskFinished(Object o) {
        Void result = (Void) o;
        if (callback != null) {
            EmptyRecycleBinCallback callback = this.callback;
            PhotoRecycleBinPresenter.EmptyTaskListener listener = (PhotoRecycleBinPresenter.EmptyTaskListener) callback;
            PhotoRecycleBinView view = (PhotoRecycleBinView) listener.presenter.view;
            if (view != null) {
                // Completion and screen tracking happen only while the presenter still has a view.
                view.onDeleteCompleted();
                listener.presenter.trackScreenView();
            }
        }
    }

    @Override
    public final void onTaskStarted() {
        if (callback != null) {
            int size = photos.size();
            EmptyRecycleBinCallback callback = this.callback;
            PhotoRecycleBinPresenter.EmptyTaskListener listener = (PhotoRecycleBinPresenter.EmptyTaskListener) callback;
            PhotoRecycleBinView view = (PhotoRecycleBinView) listener.presenter.view;
            if (view != null) {
                view.showDeleteProgressDialog(size, taskId);
            }
        }
    }

    @Override
    public final Object runInBackground(Object[] params) {
        Void[] voids = (Void[]) params;
        List<RecycleBinPhoto> recycleBinPhotos = photos;
        // An empty list skips the loop, so the task finishes with both counts at zero and
        // publishes no progress.
        if (!AdUtils.isEmptyCollection(recycleBinPhotos)) {
            for (RecycleBinPhoto recycleBinPhoto : recycleBinPhotos) {
                // A false return counts as a failure, and the loop goes on with the next photo.
                if (photoManager.deletePhoto(recycleBinPhoto)) {
                    successCount++;
                } else {
                    failedCount++;
                }
                // Publishes photos processed so far, success or failure; after the last photo this
                // equals photos.size(), the dialog's total.
                publishProgress(new Integer[]{successCount + failedCount});
            }
        }
        return null;
    }

    @Override
    public final void onProgressUpdate(Object[] params) {
        Integer[] values = (Integer[]) params;
        if (callback != null) {
            photos.size();
            int intValue = values[0].intValue();
            EmptyRecycleBinCallback callback = this.callback;
            PhotoRecycleBinPresenter.EmptyTaskListener listener = (PhotoRecycleBinPresenter.EmptyTaskListener) callback;
            PhotoRecycleBinView view = (PhotoRecycleBinView) listener.presenter.view;
            if (view != null) {
                view.updateDeleteProgress(intValue);
            }
        }
    }

    /**
     * A marker type only; the hooks above cast it to PhotoRecycleBinPresenter.EmptyTaskListener.
     */
    public interface EmptyRecycleBinCallback {
    }
}
