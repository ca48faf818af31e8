/*
 * Finds groups of duplicate files in the background and reports start, progress and the final
 * ScanResult2 to a Listener. runInBackground first pages through the scanner to bucket every file
 * by size. It keeps only sizes shared by two or more files as candidate groups. It then hands
 * those to a pool of ScanWorker threads, which fill a shared result list and the ScanResult2.
 * Progress reaches onProgressUpdate through postProgress, which ScanCallbackBinding calls while
 * the scanner runs.
 */
package duplicate.files;

import android.content.Context;
import android.util.LongSparseArray;


import app.analytics.Logger2;
import app.analytics.TaskRunner;
import filegroup.ScanResult2;
import filegroup.SizedFileGroup;
import app.foreground.StringUtils;
import perf.PerformanceTracer;
import scanner.FileScanner;
import scanner.ScanWorker;
import app.support.ScanPage;

import com.google.firebase.perf.metrics.Trace;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ora.lib.elvifen.model.FileInfo;
import ora.lib.duplicatefiles.ui.presenter.DuplicateFilesMainPresenter;

public final class FindDuplicateFilesTask extends task.BaseAsyncTask {
    public FileScanner scanner;
    public Listener callback;

    public interface Listener {
        void onScanStart();

        void onScanProgress(int fileCount, long totalSize);

        void onScanResult(ScanResult2 result);
    }

    /**
     * An inner, non-static class, so each instance must be created through an enclosing task;
     * index carries the file count and size carries the total bytes.
     */
    public final class ProgressInfo {
        public long size;
        public int index;
    }

    // Lets code outside this task publish progress on it.
    public static void postProgress(FindDuplicateFilesTask task, Object[] values) {
        task.publishProgress(values);
    }

    @Override
    public final void onPostRun(Object result) {
        ScanResult2 output = (ScanResult2) result;
        Listener target = callback;
        if (target != null) {
            target.onScanResult(output);
        }
    }

    @Override
    public final void onPreRun() {
        Listener target = callback;
        if (target != null) {
            DuplicateFilesMainPresenter.LOG.debug("==> onFindDuplicateFilesStart");
            target.onScanStart();
        }
    }

    @Override
    public final Object runInBackground(Object[] params) {
        FileScanner scanner = this.scanner;
        Trace trace = PerformanceTracer.startTrace("findDuplicateFileGroups");
        Logger2 log = FileScanner.LOG;
        log.debug("Compute duplicate file groups");
        ScanResult2 result = new ScanResult2();
        Trace groupTrace = PerformanceTracer.startTrace("findAndGroupSameSizeFiles");
        log.debug("==> findAndGroupSameSizeFiles");
        ArrayList sameSizeGroups = new ArrayList<SizedFileGroup>();
        LongSparseArray<List<FileInfo>> filesBySize = new LongSparseArray<>();
        Context context = scanner.context;
        // Collects files page by page until the scanner reports no more pages.
        for (ScanPage page = scanner.collectFilesBySize(context, 0, filesBySize); page.hasMore;
                page = scanner.collectFilesBySize(context, page.nextOffset, filesBySize)) {
        }
        // A size held by only one file cannot have a duplicate. For example, sizes 100 with two
        // files and 200 with one file yield a single candidate group of size 100.
        for (int i = 0; i < filesBySize.size(); i++) {
            if (filesBySize.valueAt(i).size() > 1) {
                sameSizeGroups.add(new SizedFileGroup(filesBySize.keyAt(i), filesBySize.valueAt(i)));
            }
        }
        groupTrace.stop();
        long startTime = System.currentTimeMillis();
        ArrayList duplicateGroups = new ArrayList();
        int size = sameSizeGroups.size();
        // With no candidate groups, result.items is left as ScanResult2 sets it by default.
        if (size == 0) {
            log.debug("No file groups to find duplicate file groups");
            trace.stop();
        } else {
            // The thread count grows with the number of cores but never exceeds the number of
            // groups. For example, 4 cores give 9 threads, yet 3 groups give only 3.
            int threadCount = Math.min(size, Runtime.getRuntime().availableProcessors() * 2 + 1);
            // awaitAll blocks until every worker finishes, so duplicateGroups and result are
            // complete before they are sorted and read below.
            new TaskRunner<>(threadCount, new ScanWorker(scanner, size, sameSizeGroups, result, duplicateGroups)).awaitAll();
            // Orders groups in reverse of the natural ordering of SizedFileGroup.
            Collections.sort(duplicateGroups, Collections.reverseOrder());
            result.items = duplicateGroups;
            log.debug("Duplicate file total files count and size: " + result.fileCount + " : " + StringUtils.formatSize(1, result.totalSize));
            log.debug("Duplicate file group list size: " + result.items.size());
            // Elapsed milliseconds are divided by 1000 to log seconds, so 2500 ms logs 2.5.
            log.debug("Duplicate file scanner takes " + (System.currentTimeMillis() - startTime) / 1000.0F);
            trace.stop();
        }
        return result;
    }

    @Override
    public final void onProgressUpdate(Object[] values) {
        Listener target = callback;
        if (target != null) {
            // values[0] must be a ProgressInfo, as ScanCallbackBinding posts; its index goes out
            // as the file count and its size as the total size.
            ProgressInfo info = (ProgressInfo) values[0];
            target.onScanProgress(info.index, info.size);
        }
    }

}
