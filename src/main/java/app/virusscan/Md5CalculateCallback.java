/*
 * Feeds a TaskRunner one PackageInfoTask per package index and receives each task's ItemLabels,
 * whose subtitle is the md5 used as key. getTask returns null past the last index, and isFinished
 * turns true once total results are in. Every result lands in collections the caller owns and
 * reads afterwards.
 */
package app.virusscan;

import android.content.pm.PackageInfo;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.analytics.TaskRunner;
import app.data.model.ItemLabels;
import app.foreground.BufferPool;
import app.scan.cloud.ScanListener;
import ora.lib.common.avengine.model.ScanResult;

/**
 * Hands out one md5 task per package and sorts the answers: a package whose APK md5 already has a
 * stored verdict is reported at once, the others wait for the server and the engine.
 */
public final class Md5CalculateCallback implements TaskRunner.TaskProvider<VirusScanner.PackageInfoTask, Object> {
    /**
     * Passed to every task handed out, so all tasks share one pool sized by the thread count.
     */
    public final BufferPool pool;
    public final int total;
    public final List<PackageInfo> packages;
    public final HashMap<String, ScanResult> knownResults;
    public final ArrayList<ItemLabels> pendingKeys;
    public final HashMap<String, ItemLabels> pendingByMd5;
    public final ScanListener listener;
    /**
     * A one-element array used as a counter the caller can read after the run.
     */
    public final int[] persistentCount;
    public final ArrayList<ScanResult> results;

    public Md5CalculateCallback(int threadCount, int total, List<PackageInfo> packages,
                                HashMap<String, ScanResult> knownResults, ArrayList<ItemLabels> pendingKeys,
                                HashMap<String, ItemLabels> pendingByMd5, ScanListener listener,
                                int[] persistentCount, ArrayList<ScanResult> results) {
        // One buffer for each worker thread.
        this.pool = new BufferPool(threadCount);
        this.total = total;
        this.packages = packages;
        this.knownResults = knownResults;
        this.pendingKeys = pendingKeys;
        this.pendingByMd5 = pendingByMd5;
        this.listener = listener;
        this.persistentCount = persistentCount;
        this.results = results;
    }

    @Override
    public VirusScanner.PackageInfoTask getTask(int index) {
        if (index >= total) {
            return null;
        }
        return new VirusScanner.PackageInfoTask(packages.get(index), pool);
    }

    @Override
    public boolean isCancelled() {
        return listener.isCanceled();
    }

    @Override
    public boolean isFinished(int completed) {
        return completed >= total;
    }

    @Override
    public void onTaskResult(int completed, TaskRunner.Task2 task, Object result) {
        ItemLabels item = (ItemLabels) result;
        // A task with no result or an empty md5 is dropped: it neither raises the count nor joins
        // the pending collections.
        if (item == null || TextUtils.isEmpty(item.subtitle)) {
            return;
        }
        ScanResult known = knownResults.get(item.subtitle);
        if (known != null) {
            // Example: with total 50 and completed 25 the reported progress is 25 * 80 / 50 = 40;
            // Math.max keeps a zero total from dividing by zero. Pending items report no progress
            // here.
            persistentCount[0]++;
            results.add(known);
            // The md5 step takes the progress from 0 to 80.
            listener.onProgress(known, completed * 80 / Math.max(1, total));
        } else {
            // The list keeps arrival order, and the map lets a later answer be matched back by
            // md5. Two packages with the same md5 add two list entries but leave one map entry,
            // the later one.
            pendingKeys.add(item);
            pendingByMd5.put(item.subtitle, item);
        }
    }
}
