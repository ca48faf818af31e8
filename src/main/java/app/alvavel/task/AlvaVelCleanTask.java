/*
 * Moves the user-selected photos into the recycle bin on a background thread and reports progress
 * and results to the main presenter's view. runInBackground works through each selected photo. It
 * renames the file into the recycle bin folder under a random UUID name and inserts a database
 * record, counting successes and failures. It then removes the photo from the first cluster that
 * holds it. Moved paths go to the media scanner in batches, and afterwards clusters matched by the
 * predicate are dropped and the sizes left in the rest are summed. onTaskFinished adds the freed
 * bytes to a stored total and pushes the trimmed clusters to the view.
 */
package app.alvavel.task;

import android.annotation.SuppressLint;
import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import app.foreground.StringUtils;
import app.foreground.MediaScanner;
import logutil.LogHelper;
import app.notification3.NotificationPredicate;
import app.support.InstallTimeStore;
import app.support.RecycleBinDirs;
import task.BaseAsyncTask;
import ora.lib.alvavel.model.RecycleBinPhoto;
import ora.lib.alvavel.ui.presenter.AlvaVelMainPresenter;
import model.PhotoCluster;
import model.ScannedPhoto;
import alvavel.AlvaVelMainView;
import alvavel.scan.RecycleBinPhotoDeleter;

public final class AlvaVelCleanTask extends BaseAsyncTask {

    public static final int INITIAL_VALUE = 0;

    @SuppressLint("StaticFieldLeak")
    public final Context appContext;
    /**
     * Copied from the caller's set, so later changes to that set do not change which photos this
     * task processes.
     */
    public final HashSet<ScannedPhoto> selectedPhotos;
    public final List<PhotoCluster> inputGroups;
    public final RecycleBinPhotoDeleter photoMover;
    /**
     * Written on the background thread during runInBackground and read in onTaskFinished;
     * successCount plus failedCount is the progress value.
     */
    public int successCount = 0;
    public int failedCount = 0;
    /**
     * Null until runInBackground runs; it is built from inputGroups and then trimmed as photos are
     * processed.
     */
    public ArrayList<PhotoCluster> remainingGroups;
    /**
     * Sum of the sizes of photos still in remainingGroups after cleaning, added to in the final
     * loop of runInBackground.
     */
    public long remainingBytes = 0L;
    /**
     * Reset to zero at the start of runInBackground and increased only for photos whose move and
     * database insert both succeeded.
     */
    public long freedBytes = 0L;
    /**
     * Must be an AlvaVelMainPresenter.CleanTaskListener, because every UI hook casts it to that
     * type; when null, no UI updates happen.
     */
    public AlvaVelCleanCallback callback;

    public AlvaVelCleanTask(Context context, List<PhotoCluster> groups, Set<ScannedPhoto> photos) {
        this.inputGroups = groups;
        this.selectedPhotos = new HashSet<>(photos);
        this.photoMover = new RecycleBinPhotoDeleter(context);
        // The application context is kept, while the mover is built with the context as passed.
        this.appContext = context.getApplicationContext();
    }

    @Override
    public final void onTaskFinished(Object result) {
        Void voidResult = (Void) result;
        // Freed bytes are stored even when no callback is attached.
        InstallTimeStore.addFreedBytes(this.freedBytes, this.appContext);
        if (this.callback != null) {
            ArrayList<PhotoCluster> groups = this.remainingGroups;
            long remaining = this.remainingBytes;
            int success = this.successCount;
            int failed = this.failedCount;

            AlvaVelMainPresenter presenter = ((AlvaVelMainPresenter.CleanTaskListener) this.callback).presenter;
            // The presenter's cluster list is replaced before the view check, so it holds the
            // trimmed clusters even if the view has detached.
            presenter.photoClusters = groups;
            AlvaVelMainView view = (AlvaVelMainView) presenter.view;
            if (view != null) {
                view.onCleanCompleted(groups, remaining, success);
                // The error log is used only when at least one photo failed; otherwise the success
                // count is logged.
                if (failed <= 0) {
                    LogHelper.log("Success to clean similar photos, successCount: ", success, AlvaVelMainPresenter.LOG);
                } else {
                    AlvaVelMainPresenter.LOG.error(StringUtils.concat("Fail to clean similar photos, successCount: ", success,
                            ", failedCount: ", failed), null);
                }
            }
        }
    }

    @Override
    public final void onTaskStarted() {
        if (this.callback != null) {
            int total = this.selectedPhotos.size();

            AlvaVelMainPresenter.CleanTaskListener listener = (AlvaVelMainPresenter.CleanTaskListener) this.callback;
            AlvaVelMainView view = (AlvaVelMainView) listener.presenter.view;
            if (view != null) {
                // The dialog is sized by the number of selected photos, which is the final value
                // the published progress count reaches.
                view.showCleanProgressDialog(total, taskId);
            }
        }
    }

    @Override
    public final Object runInBackground(Object[] params) {
        // remainingGroups comes from PhotoCluster.copyOf(inputGroups), and it is this list that is
        // trimmed below, not inputGroups.
        this.remainingGroups = PhotoCluster.copyOf(this.inputGroups);
        ArrayList<String> movedNames = new ArrayList<>();
        this.freedBytes = 0L;

        // The two labelled blocks pick the outcome: "break failed" falls through to failedCount++,
        // while "break moved" skips it. Either way, the cluster removal and progress update below
        // still run.
        for (ScannedPhoto photo : this.selectedPhotos) {
            RecycleBinPhotoDeleter mover = this.photoMover;
            moved:
            {
                failed:
                {
                    boolean inserted;
                    // Moves the file into the recycle bin folder and records it in the database
                    synchronized (mover) {
                        // Locking on the mover makes the existence check, rename and insert one
                        // unit for every thread that shares this mover instance.
                        String absolutePath = photo.file.getAbsolutePath();
                        File file = new File(absolutePath);
                        if (!file.exists()) {
                            RecycleBinPhotoDeleter.LOG.error("File does not exist, path: " + file.getAbsolutePath(), null);
                            break failed;
                        }
                        // The recycle bin file is named by a fresh UUID, so photos with the same
                        // name from different folders cannot collide; the original path is kept in
                        // the record.
                        String uuid = UUID.randomUUID().toString();
                        File recycleBinDir = RecycleBinDirs.getAlvaVelDir(mover.context);
                        File target = new File(recycleBinDir, uuid);
                        // A failed rename leaves the file in place and counts as a failure, and no
                        // database record is written.
                        if (!file.renameTo(target)) {
                            RecycleBinPhotoDeleter.LOG.error("Fail to move file, " + file.getAbsolutePath() + " -> "
                                    + target.getAbsolutePath(), null);
                            break failed;
                        }
                        String originalPath = photo.file.getAbsolutePath();
                        long deleteTime = System.currentTimeMillis();
                        int mediaId = photo.mediaId;
                        int orientation = photo.orientation;
                        long size = photo.size;
                        long takenTime = photo.dateTaken;
                        // The record holds the media id, original path, UUID file name,
                        // orientation, a zero value, deletion time, size and date taken.
                        RecycleBinPhoto recycleBinPhoto = new RecycleBinPhoto(mediaId, originalPath, uuid, orientation, 0L,
                                deleteTime, size, takenTime);
                        // Only a row id above zero counts as a successful insert.
                        inserted = mover.dbHelper.insertRecycleBinPhoto(recycleBinPhoto) > 0L;
                        if (!inserted) {
                            RecycleBinPhotoDeleter.LOG.error("Fail to insert record to db, " + recycleBinPhoto, null);
                        }
                    }
                    if (inserted) {
                        successCount++;
                        // The original path is queued for the media scanner, not the new recycle
                        // bin path.
                        movedNames.add(photo.file.getAbsolutePath());
                        // Paths are flushed in batches of 100. For example, 250 moved photos give
                        // two scans of 100 inside the loop and one of 50 after it.
                        if (movedNames.size() >= 100) {
                            MediaScanner.scanFiles(this.appContext, movedNames);
                            movedNames.clear();
                        }

                        this.freedBytes += photo.size;
                        break moved;
                    }
                }
                this.failedCount++;
            }

            // This runs for failed photos as well, so a photo that could not be moved still leaves
            // the cluster list; only the first cluster containing it is changed.
            Iterator<PhotoCluster> clusterIterator = this.remainingGroups.iterator();

            while (clusterIterator.hasNext()) {
                PhotoCluster cluster = clusterIterator.next();
                if (cluster.photos.remove(photo)) {
                    cluster.selected.remove(photo);
                    break;
                }
            }
            // Publishes the number of photos processed so far, which runs from 1 up to the size of
            // selectedPhotos.
            this.publishProgress(new Integer[]{successCount + failedCount});
        }

        // Flushes the final partial batch of fewer than 100 paths.
        if (!movedNames.isEmpty()) {
            MediaScanner.scanFiles(this.appContext, movedNames);
            movedNames.clear();
        }

        // Clusters matched by NotificationPredicate(1) are dropped before remaining sizes are
        // summed, so their photos do not count toward remainingBytes.
        this.remainingGroups.removeIf(new NotificationPredicate(1));
        Iterator<PhotoCluster> groupIterator = this.remainingGroups.iterator();

        while (groupIterator.hasNext()) {
            PhotoCluster cluster = groupIterator.next();
            Iterator<ScannedPhoto> photoIterator = cluster.photos.iterator();

            while (photoIterator.hasNext()) {
                ScannedPhoto remainingPhoto = photoIterator.next();
                this.remainingBytes += remainingPhoto.size;
            }
        }

        // The result is always null, and onTaskFinished reads only the fields set above.
        return null;
    }

    @Override
    public final void onProgressUpdate(Object[] params) {
        Integer[] values = (Integer[]) params;
        if (this.callback != null) {
            this.selectedPhotos.size();
            // This is the processed count published from runInBackground.
            int completed = values[0];

            AlvaVelMainPresenter.CleanTaskListener listener = (AlvaVelMainPresenter.CleanTaskListener) this.callback;
            AlvaVelMainView view = (AlvaVelMainView) listener.presenter.view;
            if (view != null) {
                view.updateCleanProgress(completed);
            }
        }
    }

    /**
     * A marker type only; the hooks above cast it to the presenter's CleanTaskListener.
     */
    public interface AlvaVelCleanCallback {
    }
}
