/*
 * Finds large files in the background by paging through BigFilesScanner.findElviFen with a minimum
 * size and an age limit chosen by two option indexes. Each file it finds is added to one list
 * through FileCollector. onPreExecute tells the ScanListener the scan has started. doInBackground
 * keeps asking for pages until hasMore is false, and onPostExecute sorts the list by FileInfo's
 * natural order and hands it to the listener. Only the application context is kept, so the task
 * does not hold an Activity.
 */
package app.elvifen.scan;

import android.annotation.SuppressLint;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.analytics.Logger2;
import app.support.ScanPage;

import task.BaseAsyncTask;
import filescan.BigFilesScanner;
import ora.lib.elvifen.model.FileInfo;

public final class ElviFenScanTask extends BaseAsyncTask<Void, Void, List<FileInfo>> {

    public static final Logger2 LOG = Logger2.create(ElviFenScanTask.class);

    public ScanListener listener;
    // Memory leak will not happen if applicationContext is used.
    @SuppressLint("StaticFieldLeak")
    public final Context context;
    public final BigFilesScanner scanner;
    public final int sizePosition;
    public final int durationPosition;

    /**
     * Creates the shared BigFilesScanner instance on first use with double-checked locking, so
     * constructions on several threads make only one instance.
     */
    public ElviFenScanTask(Context context, int sizePosition, int durationPosition) {
        this.context = context.getApplicationContext();
        if (BigFilesScanner.instance == null) {
            synchronized (BigFilesScanner.class) {
                if (BigFilesScanner.instance == null) {
                    BigFilesScanner.instance = new BigFilesScanner();
                }
            }
        }
        this.scanner = BigFilesScanner.instance;
        this.sizePosition = sizePosition;
        this.durationPosition = durationPosition;
    }

    @Override
    public final List<FileInfo> doInBackground(Void[] voids) {
        ArrayList<FileInfo> target = new ArrayList<>();
        // Minimum file size in bytes for the selected size option
        long sizeLine;
        // Each size index maps to a byte threshold, e.g. index 1 gives 52428800 = 50 × 1024 × 1024
        // bytes; any other index gives 0.
        switch (this.sizePosition) {
            case 0:
                sizeLine = 10485760L;
                break;
            case 1:
                sizeLine = 52428800L;
                break;
            case 2:
                sizeLine = 104857600L;
                break;
            case 3:
                sizeLine = 524288000L;
                break;
            case 4:
                sizeLine = 1073741824L;
                break;
            default:
                sizeLine = 0L;
                break;
        }
        // Age limit in milliseconds for the selected duration option
        long timeLine;
        // Each duration index maps to milliseconds, e.g. index 1 gives 604800000 = 7 × 24 × 3600 ×
        // 1000, one week; any index not listed gives -1.
        switch (this.durationPosition) {
            case 0:
                timeLine = 0L;
                break;
            case 1:
                timeLine = 604800000L;
                break;
            case 2:
                timeLine = 1814400000L;
                break;
            case 3:
                timeLine = 7257600000L;
                break;
            case 4:
                timeLine = 14515200000L;
                break;
            case 5:
                timeLine = 31449600000L;
                break;
            default:
                timeLine = -1L;
                break;
        }
        FileCollector fileFilter = new FileCollector(target);
        Context context = this.context;
        ScanPage scan = BigFilesScanner.findElviFen(context.getApplicationContext(), sizeLine, timeLine, 0, fileFilter);
        // The first page starts at offset 0, and each later call resumes from the offset the
        // previous page returned. All pages add to the same target list.
        while (scan.hasMore) {
            context = this.context;
            scan = BigFilesScanner.findElviFen(context, sizeLine, timeLine, scan.offset, fileFilter);
        }
        return target;
    }

    @Override
    public final void onPreExecute() {
        ScanListener scanListener = this.listener;
        if (scanListener != null) {
            scanListener.onScanStart();
        }
    }

    @Override
    public final void onPostExecute(List<FileInfo> elviFen) {
        ScanListener scanListener = this.listener;
        if (scanListener != null) {
            // Sorting happens only when a listener is set, and it reorders the list in place.
            Collections.sort(elviFen);
            scanListener.onScanComplete(elviFen);
        }
    }

    /**
     * Listener listen to start and end
     */
    public interface ScanListener {
        void onScanStart();

        void onScanComplete(List<FileInfo> files);
    }
}
