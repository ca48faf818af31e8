/*
 * Searches shared storage for empty folders off the main thread and hands the found entries to a
 * listener. The background step first scans the external storage root with the scanner, passing a
 * ScanHandle so the scanner's helpers can check cancellation and report progress. Then, on Android
 * 11 and later and only when the scanner asks for it, it walks the Android/data document tree on a
 * thread pool. startTime, set in onPreRun, is used to stretch the whole search to a minimum
 * length. Progress arrives through postProgress and reaches the listener as a single count, and
 * the result list is delivered in onPostRun.
 */
package app.emptyfolder.task;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;


import com.applovin.impl.mediation.p_2;
import com.google.firebase.perf.metrics.Trace;

import task.BaseAsyncTask;
import model.NamedFlag;
import androidx.documentfile.provider.DocumentFile;
import app.analytics.Logger2;
import perf.PerformanceTracer;
import app.scan.task.CancelledSupplier;
import app.scan.task.EmptyFolderScanner;
import app.scan.task.ResultConsumer;
import app.scan.task.CancelSignal;
import app.scan.task.ShutdownConsumer;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import ora.lib.emptyfolder.ui.presenter.EmptyFolderMainPresenter;

public final class FindEmptyFoldersTask extends BaseAsyncTask {
    public static final Logger2 LOG = Logger2.create(FindEmptyFoldersTask.class);
    public final EmptyFolderScanner scanner;
    public long startTime;
    public FindEmptyFoldersListener listener;

    public FindEmptyFoldersTask(Context context) {
        this.scanner = new EmptyFolderScanner(context);
    }

    /**
     * One handle per task, shared by the main scan and the Android/data helpers, so all of them
     * work against this task's cancel state.
     */
    public final ScanHandle scanCallback = new ScanHandle() {
    };

    /**
     * Ties the scanner's helpers to this task, for its cancel state and its progress.
     */
    public class ScanHandle implements CancelSignal {
        public final FindEmptyFoldersTask task = FindEmptyFoldersTask.this;
    }

    /**
     * Static entry point for the scanner's helpers to publish progress; onProgressUpdate casts the
     * values to Integer[] and reads the count at index 0, so callers must pass that type.
     */
    public static void postProgress(FindEmptyFoldersTask task, Object[] values) {
        task.publishProgress(values);
    }

    @Override
    public final void onPostRun(Object result) {
        List junkItems = (List) result;
        FindEmptyFoldersListener listener = this.listener;
        if (listener != null) {
            listener.onFindEmptyFolderFinished(junkItems);
        }
    }

    @Override
    public final void onPreRun() {
        FindEmptyFoldersListener listener = this.listener;
        if (listener != null) {
            Logger2 presenterLog = EmptyFolderMainPresenter.LOG;
            presenterLog.debug("onFindEmptyFolderStart");
            listener.onFindEmptyFolderStart();
        }
        startTime = System.currentTimeMillis();
    }

    @Override
    public final Object runInBackground(Object[] params) {
        EmptyFolderScanner scanner = this.scanner;
        Trace trace = PerformanceTracer.startTrace("FindEmptyFolders");
        ArrayList junkItems = new ArrayList<>();
        File externalStorageDirectory = Environment.getExternalStorageDirectory();
        ScanHandle scanCallback = this.scanCallback;
        scanner.scanEmptyFolder(externalStorageDirectory, junkItems, scanCallback);
        // From Android 11 on, Android/data is scanned separately through its document tree
        if (Build.VERSION.SDK_INT >= 30 && scanner.needScanAndroid) {
            // The pool size grows with the core count: on 4 cores it is 4 * 2 + 2 = 10 threads.
            ExecutorService service = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors() * 2 + 2);
            // Wrapped as synchronized because it is handed to consumers that may run on pool
            // threads.
            List pending = Collections.synchronizedList(new LinkedList<>());
            Uri uri = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata");
            DocumentFile dataTree = DocumentFile.fromTreeUri(scanner.context, uri);
            CancelledSupplier cancelledSupplier = new CancelledSupplier(scanCallback);
            ResultConsumer resultConsumer = new ResultConsumer(pending, scanCallback, junkItems);
            ShutdownConsumer shutdownConsumer = new ShutdownConsumer(junkItems, pending, service);
            service.execute(new p_2(scanner, cancelledSupplier, dataTree, service, resultConsumer, shutdownConsumer, 1));
            try {
                // Blocks until the pool terminates or ten minutes pass, then goes on with whatever
                // entries were collected; an interrupt is only logged.
                service.awaitTermination(10L, TimeUnit.MINUTES);
            } catch (InterruptedException e) {
                EmptyFolderScanner.LOG.warn(null, e);
            }
        }
        trace.stop();
        long currentTimeMillis = System.currentTimeMillis();
        long startTime = this.startTime;
        long took = currentTimeMillis - startTime;
        // Keep the scan running for at least four seconds
        if (startTime < currentTimeMillis && took < 4000L) {
            try {
                Thread.sleep(4000L - took);
            } catch (InterruptedException e) {
                LOG.error(null, e);
            }
        }
        return junkItems;
    }

    @Override
    public final void onProgressUpdate(Object[] values) {
        Integer[] progress = (Integer[]) values;
        FindEmptyFoldersListener listener = this.listener;
        if (listener != null) {
            int count = progress[0];
            listener.onFindEmptyFolderProgress(count);
        }
    }

    public interface FindEmptyFoldersListener {
        void onFindEmptyFolderStart();

        void onFindEmptyFolderProgress(int count);

        void onFindEmptyFolderFinished(List<NamedFlag> folders);
    }
}
