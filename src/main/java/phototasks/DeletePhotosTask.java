/*
 * Runs as a BaseAsyncTask. onTaskStarted opens a progress dialog sized to the list,
 * runInBackground restores photos one by one and publishes the running count, onProgressUpdate
 * shows that count, and onTaskFinished closes out and tracks a screen view. Every view call goes
 * through view(), which needs callback set to a PhotoRecycleBinPresenter.DeleteTaskListener. With
 * callback null the work still runs but nothing is shown. The counters are written only in
 * runInBackground.
 */
package phototasks;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import alvavel.scan.RecycleBinPhotoDeleter;
import app.support.RecycleBinDirs;
import task.BaseAsyncTask;
import ora.lib.alvavel.model.RecycleBinPhoto;
import ora.lib.alvavel.ui.presenter.PhotoRecycleBinPresenter;
import similarphotocontract.PhotoRecycleBinView;

/**
 * Takes photos out of the recycle bin: each file goes back to the path it was deleted from and
 * its record is removed, counting each photo as a success or a failure.
 */
public final class DeletePhotosTask extends BaseAsyncTask {
    /**
     * The caller's list itself, not a copy.
     */
    public final List<RecycleBinPhoto> photos;
    public final RecycleBinPhotoDeleter photoManager;
    /**
     * successCount plus failedCount is the number processed so far, which is less than the list
     * size after a cancel.
     */
    public int successCount = 0;
    public int failedCount = 0;
    public DeletePhotosCallback callback;

    public DeletePhotosTask(Context context, ArrayList photos) {
        super();
        this.photos = photos;
        this.photoManager = new RecycleBinPhotoDeleter(context);
    }

    @Override
    public final void onTaskStarted() {
        PhotoRecycleBinView view = view();
        if (view != null) {
            view.showRestoreProgressDialog(photos.size(), taskId);
        }
    }

    @Override
    public final Object runInBackground(Object[] params) {
        ArrayList<String> restoredPaths = new ArrayList<>();
        for (RecycleBinPhoto photo : photos) {
            // Checked before each photo, so a cancel lets the current photo finish and stops
            // before the next.
            if (isCancelled()) {
                break;
            }
            if (restore(photo)) {
                successCount++;
                restoredPaths.add(photo.sourcePath);
            } else {
                failedCount++;
            }
            // Progress is the number processed, failures included: after 2 restored and 1 failed
            // it is 3.
            publishProgress(new Integer[]{successCount + failedCount});
        }
        // The restored files are new to the media store again.
        if (!restoredPaths.isEmpty()) {
            MediaScannerConnection.scanFile(photoManager.context, restoredPaths.toArray(new String[0]), null, null);
        }
        return null;
    }

    /**
     * Moves the recycled copy back to its source path and drops its record. A photo whose copy is
     * gone or whose source path is taken again stays in the recycle bin.
     */
    private boolean restore(RecycleBinPhoto photo) {
        // The recycled copy is stored under the photo's uuid in the recycle bin directory.
        File recycled = new File(RecycleBinDirs.getAlvaVelDir(photoManager.context), photo.uuid);
        File source = new File(photo.sourcePath);
        if (!recycled.exists()) {
            RecycleBinPhotoDeleter.LOG.error("Recycled file does not exist, uuid: " + photo.uuid, null);
            return false;
        }
        // An existing file at the source path is never overwritten; the photo fails instead.
        if (source.exists()) {
            RecycleBinPhotoDeleter.LOG.error("Restore target exists already, path: " + photo.sourcePath, null);
            return false;
        }
        File parent = source.getParentFile();
        // A path with no parent skips this step. Folders are made only when missing, and a failed
        // mkdirs fails the photo.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            RecycleBinPhotoDeleter.LOG.error("Fail to create folder, path: " + parent.getAbsolutePath(), null);
            return false;
        }
        if (!recycled.renameTo(source)) {
            RecycleBinPhotoDeleter.LOG.error("Fail to move file back, " + recycled.getAbsolutePath() + " -> " + photo.sourcePath, null);
            return false;
        }
        // The record is dropped only after the file is back, and deleteRecord's result is what
        // gets counted.
        return photoManager.deleteRecord(photo);
    }

    @Override
    public final void onProgressUpdate(Object[] params) {
        // values[0] is the processed count published by runInBackground.
        Integer[] values = (Integer[]) params;
        PhotoRecycleBinView view = view();
        if (view != null) {
            view.updateRestoreProgress(values[0]);
        }
    }

    @Override
    public final void onTaskFinished(Object o) {
        PhotoRecycleBinView view = view();
        if (view != null) {
            view.onRestoreCompleted();
            ((PhotoRecycleBinPresenter.DeleteTaskListener) callback).presenter.trackScreenView();
        }
    }

    /**
     * Returns null when callback is unset; otherwise it returns the presenter's current view,
     * which may itself be null.
     */
    private PhotoRecycleBinView view() {
        if (callback == null) {
            return null;
        }
        return (PhotoRecycleBinView) ((PhotoRecycleBinPresenter.DeleteTaskListener) callback).presenter.view;
    }

    public interface DeletePhotosCallback {
    }
}
