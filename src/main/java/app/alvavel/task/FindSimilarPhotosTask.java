/*
 * Scans the device's photos for groups of similar shots on a background thread and hands the
 * clusters and their total size to the main presenter's view. runInBackground loads photos page by
 * page through the scanner and sorts them. It keeps only those taken within 90 seconds of a list
 * neighbour and pads the run to at least four seconds. It then groups the remaining photos using a
 * thread pool, GroupingCallback and TaskRunner. Thumbnails of photos in the scanner's singles list
 * are recycled, and its groups and total size are wrapped in a GroupResult. The scanner's running
 * flag allows only one scan per scanner.
 */
package app.alvavel.task;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.firebase.perf.metrics.Trace;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import perf.PerformanceTracer;
import app.analytics.TaskRunner;
import applock.anim.SwitchTask;
import task.BaseAsyncTask;
import ora.lib.alvavel.ui.presenter.AlvaVelMainPresenter;
import model.PhotoCluster;
import model.ScannedPhoto;
import alvavel.AlvaVelMainView;
import alvavel.scan.GroupingCallback;
import alvavel.scan.AlvaVelScanner;

public final class FindSimilarPhotosTask extends BaseAsyncTask {
    @SuppressLint("StaticFieldLeak")
    public AlvaVelScanner finder;
    public FindSimilarPhotosCallback callback;
    /**
     * Bound to the main looper; it is used to post the scanner listener's SwitchTask onto the UI
     * thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public FindSimilarPhotosTask(Context context) {
        super();
        finder = new AlvaVelScanner(context, new ScanTaskCallback(this));
    }

    /**
     * Lets code outside the task publish progress values through this task. onProgressUpdate
     * expects two Integers in them.
     */
    public static void postProgress(FindSimilarPhotosTask task, Object[] values) {
        task.publishProgress(values);
    }

    @Override
    public final void onTaskFinished(Object obj) {
        AlvaVelScanner.GroupResult result = (AlvaVelScanner.GroupResult) obj;
        if (callback != null) {
            FindSimilarPhotosCallback callback = this.callback;
            List<PhotoCluster> list = result.clusters;
            AlvaVelMainPresenter.FindTaskListener listener = (AlvaVelMainPresenter.FindTaskListener) callback;
            AlvaVelMainView view = (AlvaVelMainView) listener.presenter.view;
            if (view != null) {
                // Unlike the clean task, the presenter's clusters are updated only when a view is
                // attached.
                listener.presenter.photoClusters = list;
                view.onScanCompleted(result.totalSize, list);
            }
        }
    }

    @Override
    public final void onTaskStarted() {
        if (callback != null) {
            FindSimilarPhotosCallback callback = this.callback;
            AlvaVelMainPresenter.FindTaskListener listener = (AlvaVelMainPresenter.FindTaskListener) callback;
            AlvaVelMainView view = (AlvaVelMainView) listener.presenter.view;
            if (view != null) {
                view.showPreparing();
            }
        }
    }

    @Override
    public final Object runInBackground(Object[] params) {
        Void[] voids = (Void[]) params;
        AlvaVelScanner alvaVelScanner = finder;

        Trace trace = PerformanceTracer.startTrace("FindSimilarPhotos");
        AlvaVelScanner.LOG.debug("==> findSimilarPhotos");
        AtomicBoolean findStarted = alvaVelScanner.running;
        // A second run on the same scanner throws. The trace is stopped first so it is not left
        // open.
        if (findStarted.get()) {
            IllegalStateException illegalStateException = new IllegalStateException("One instance of SimilarPhotosFinder can only find once!");
            trace.stop();
            throw illegalStateException;
        }

        findStarted.set(true);
        long elapsedRealtime = SystemClock.elapsedRealtime();
        LinkedList linkedList = new LinkedList();
        // Pages start from id 0 and continue from each page's lastId until hasMore is false, all
        // added to the same list.
        AlvaVelScanner.LoadResult fromId = alvaVelScanner.loadPhotos(0, linkedList);
        while (fromId.hasMore) {
            fromId = alvaVelScanner.loadPhotos(fromId.lastId, linkedList);
        }

        // The 90-second check below compares each photo only with its list neighbours, so its
        // outcome depends on this order.
        Collections.sort(linkedList);
        // Keeps only photos taken within 90 seconds of a neighbouring photo
        int index = 0;
        while (true) {
            int size = linkedList.size();
            if (index >= size) {
                break;
            }
            ScannedPhoto fileRecord = (ScannedPhoto) linkedList.get(index);
            ScannedPhoto fileRecord2 = index <= 0 ?
                    null :
                    (ScannedPhoto) linkedList.get(index - 1);
            ScannedPhoto fileRecord3 = index >= linkedList.size() - 1 ?
                    null :
                    (ScannedPhoto) linkedList.get(index + 1);
            // Example with dateTaken 0, 60000 and 200000: the first two are within 90000 of each
            // other and stay, but the third is 140000 after its previous and has no next, so it is
            // removed. A removal does not advance index, so the next element moves into the same
            // position.
            boolean closeToPrevious = fileRecord2 != null && fileRecord.dateTaken - fileRecord2.dateTaken < 90000;
            boolean closeToNext = fileRecord3 != null && fileRecord3.dateTaken - fileRecord.dateTaken < 90000;
            if (closeToPrevious || closeToNext) {
                index++;
            } else {
                linkedList.remove(index);
            }
        }

        // Lets the scan take at least 4 seconds
        long elapsedRealtime2 = SystemClock.elapsedRealtime() - elapsedRealtime;
        // Example: if the load and filter took 1500 ms, the thread sleeps 2500 ms. An interrupt is
        // only logged, and the scan goes on.
        if (elapsedRealtime2 < 4000) {
            try {
                Thread.sleep(4000 - elapsedRealtime2);
            } catch (InterruptedException e) {
                AlvaVelScanner.LOG.error(null, e);
            }
        }

        AlvaVelScanner.Listener onProgressListener = alvaVelScanner.callback;
        // Posted through the main-thread handler so the listener call runs on the UI thread.
        mainHandler.post(new SwitchTask(onProgressListener, 8));

        // Five threads are assigned to the scanner before grouping; the pool is shut down after
        // TaskRunner.awaitAll returns.
        alvaVelScanner.executor = Executors.newFixedThreadPool(5);
        // Twice the processor count minus four, but at least 5: 8 processors give 12, and 4
        // processors give max(4, 5) = 5.
        int max = Math.max((Runtime.getRuntime().availableProcessors() * 2) - 4, 5);
        new TaskRunner<>(max, new GroupingCallback(alvaVelScanner, linkedList)).awaitAll();
        alvaVelScanner.executor.shutdown();
        try {
            // Waits at most two minutes. The result is built whether or not the pool has
            // terminated, because the return value is not checked.
            alvaVelScanner.executor.awaitTermination(2L, TimeUnit.MINUTES);
        } catch (InterruptedException e2) {
            AlvaVelScanner.LOG.error(null, e2);
        }
        Iterator<ScannedPhoto> it = alvaVelScanner.singles.iterator();
        while (it.hasNext()) {
            ScannedPhoto fileRecord3 = it.next();
            Bitmap thumbnail = fileRecord3.thumbnail;
            // Only bitmaps that exist and are not already recycled are recycled.
            if (thumbnail != null && !thumbnail.isRecycled()) {
                fileRecord3.thumbnail.recycle();
            }
        }

        long elapsedRealtime3 = SystemClock.elapsedRealtime();
        // usedTime is whole seconds, truncated by integer division, and is measured from the start
        // of loading.
        AlvaVelScanner.LOG.info("Finish find similar photos, size: " + linkedList.size() + ", usedTime: " + ((elapsedRealtime3 - elapsedRealtime) / 1000) + "s");
        ArrayList groups = alvaVelScanner.groups;
        long totalSize = alvaVelScanner.totalSize;
        AlvaVelScanner.GroupResult result = new AlvaVelScanner.GroupResult(0);
        result.clusters = groups;
        result.totalSize = totalSize;
        trace.stop();
        this.finder = null;
        return result;
    }

    @Override
    public final void onProgressUpdate(Object[] params) {
        Integer[] values = (Integer[]) params;
        if (callback != null) {
            // The first value and the second value are passed to updateScanProgress in that order.
            int intValue = values[0].intValue();
            int intValue2 = values[1].intValue();
            FindSimilarPhotosCallback callback = this.callback;
            AlvaVelMainPresenter.FindTaskListener listener = (AlvaVelMainPresenter.FindTaskListener) callback;
            AlvaVelMainView view = (AlvaVelMainView) listener.presenter.view;
            if (view != null) {
                view.updateScanProgress(intValue, intValue2);
            }
        }
    }

    public interface FindSimilarPhotosCallback {
    }
}
