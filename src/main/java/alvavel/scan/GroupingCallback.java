/*
 * Serves as the TaskRunner provider for one scan batch. getTask hands out a HashTask per photo
 * index, isFinished stops at the list size, and isCancelled follows the scan task. onTaskResult
 * places each hashed photo into the scanner's clusters or singles, queues a SharpnessTask for
 * every newly grouped photo and adds its size to totalSize. When something was grouped it
 * publishes the cluster list to the presenter, and for every result it posts progress as the photo
 * count and the current index.
 */
package alvavel.scan;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

import app.analytics.TaskRunner;

import model.PhotoCluster;
import model.ScannedPhoto;

import ora.lib.alvavel.ui.presenter.AlvaVelMainPresenter;
import ora.lib.alvavel.ui.presenter.AlvaVelMainPresenter.ScanCallback;

import alvavel.scan.AlvaVelScanner.HashTask;

import app.alvavel.task.FindSimilarPhotosTask;
import app.alvavel.task.FindSimilarPhotosTask.FindSimilarPhotosCallback;
import app.alvavel.task.ScanTaskCallback;

public final class GroupingCallback implements TaskRunner.TaskProvider {

    public final AlvaVelScanner scanner;
    /**
     * The batch of photos filled by loadPhotos, read by index.
     */
    public final List photos;

    public GroupingCallback(final AlvaVelScanner scanner, final LinkedList photos) {
        this.scanner = scanner;
        this.photos = photos;
    }

    @Override
    public boolean isFinished(final int indexOfTask) {
        return indexOfTask >= photos.size();
    }

    @Override
    public void onTaskResult(final int indexOfTask, final TaskRunner.Task2 task, final Object result) {
        final HashTask hashTask = (HashTask) task;
        final ScannedPhoto photo = (ScannedPhoto) result;

        boolean added = false;
        final AlvaVelScanner scanner = this.scanner;
        final ArrayList groups = scanner.groups;

        // Join an existing group if the photo matches any of its members
        for (final PhotoCluster group : (ArrayList<PhotoCluster>) groups) {
            // The first matching member decides: the photo joins that cluster, the cluster is
            // re-sorted in reverse natural order, and both loops stop, so a photo never joins two
            // clusters.
            for (final ScannedPhoto other : group.photos) {
                if (AlvaVelScanner.isSimilar(other, photo)) {
                    // Executing on a shut-down executor throws RejectedExecutionException, hence
                    // the check; after shutdown the photo is grouped without a sharpness score.
                    if (!scanner.executor.isShutdown()) scanner.executor.execute(scanner.new SharpnessTask(photo));
                    group.photos.add(photo);
                    Collections.sort(group.photos, Collections.reverseOrder());
                    scanner.totalSize += photo.size;
                    added = true;
                    break;
                }
            }
            if (added) break;
        }

        // Otherwise build a new group from the matching ungrouped photos
        final ArrayList singles = scanner.singles;
        if (!added) {
            PhotoCluster newGroup = null;
            final Iterator singleIt = singles.iterator();
            // Every matching single is pulled out. If singles are A, B and C and the photo matches
            // A and C, the new cluster holds A, C and then the photo, totalSize grows by all three
            // sizes, and B stays single.
            while (singleIt.hasNext()) {
                final ScannedPhoto other = (ScannedPhoto) singleIt.next();
                if (AlvaVelScanner.isSimilar(other, photo)) {
                    if (newGroup == null) newGroup = new PhotoCluster(UUID.randomUUID().toString());
                    if (!scanner.executor.isShutdown()) scanner.executor.execute(scanner.new SharpnessTask(other));
                    newGroup.photos.add(other);
                    scanner.totalSize += other.size;
                    singleIt.remove();
                }
            }
            if (newGroup != null) {
                if (!scanner.executor.isShutdown()) scanner.executor.execute(scanner.new SharpnessTask(photo));
                newGroup.photos.add(photo);
                scanner.totalSize += photo.size;
                Collections.sort(newGroup.photos, Collections.reverseOrder());
                // The cluster goes to the front, then the whole list is sorted in reverse natural
                // order, so its final position depends on PhotoCluster's ordering.
                groups.add(0, newGroup);
                Collections.sort(groups, Collections.reverseOrder());
                added = true;
            }
        }

        // A photo matching nothing waits in singles until a later photo matches it.
        if (!added) singles.add(photo);
        final ScanTaskCallback cb = (ScanTaskCallback) scanner.callback;
        if (added) {
            // Updates with refreshOnly false carry the cluster list, while sharpness updates only
            // ask for a refresh.
            final ArrayList clusters = PhotoCluster.copyOf(groups);
            final FindSimilarPhotosCallback listener = cb.task.callback;
            if (listener != null) {
                final AlvaVelMainPresenter presenter = ((ScanCallback) listener).presenter;
                final AlvaVelMainPresenter.ScanUpdate event = new AlvaVelMainPresenter.ScanUpdate();
                event.refreshOnly = false;
                event.groups = clusters;
                presenter.updatePublisher.publish(event);
            }
        }
        // Progress is posted for every result, grouped or not.
        FindSimilarPhotosTask.postProgress(cb.task, new Integer[]{photos.size(), indexOfTask});
    }

    @Override
    public Object getTask(final int indexOfTask) {
        final List photos = this.photos;
        return indexOfTask < photos.size() ? new HashTask((ScannedPhoto) photos.get(indexOfTask)) : null;
    }

    @Override
    public boolean isCancelled() {
        return ((ScanTaskCallback) scanner.callback).task.isCancelled();
    }
}
