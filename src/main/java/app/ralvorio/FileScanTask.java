/*
 * Runs one file scan for a RalvoRioClient: it claims the controller by installing its callback,
 * clears the cancel flag and posts message 1. Each non-empty path is expanded with
 * AdUtils.collectFiles into one de-duplicated set. The set size is recorded as the total, the set
 * is passed to RalvoRioClient.scanFiles, and the results are posted as message 5. A null or empty
 * path list, or any exception, is posted as message 4 with a code from exceptionToErrorCode.
 */
package app.ralvorio;

import app.scan.cloud.FileScanCallback;
import ads.util.AdUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class FileScanTask implements Runnable {
    public final android.support.v4.media.b_2 callback;
    public final List paths;
    public final RalvoRioClient controller;

    public FileScanTask(RalvoRioClient controller, FileScanCallback callback, ArrayList paths) {
        super();
        this.controller = controller;
        this.callback = callback;
        this.paths = paths;
    }

    @Override
    public final void run() {
        Exception throwable;
        RalvoRioClient scanController = this.controller;
        try {
            // Another scan already holds the controller, so this one returns without posting
            // anything.
            if (scanController.callback != null)
                return;
            scanController.callback = callback;
            scanController.cancelled = Boolean.valueOf(false);
            scanController.postToHandler(1, null);
        } catch (Exception e) {
            throwable = e;
            scanController.postToHandler(4, RalvoRioClient.exceptionToErrorCode(throwable));
            return;
        }
        try {
            if (paths == null || paths.isEmpty())
                throw new ScanCancelException();
            // Both lists from collectFiles go into one set, so a file reached through overlapping
            // paths is scanned only once.
            HashSet set = new HashSet();
            for (String s : (List<String>) paths) {
                if (s != null && !s.isEmpty()) {
                    ArrayList files = new ArrayList();
                    ArrayList otherFiles = new ArrayList();
                    AdUtils.collectFiles(new File(s), files, otherFiles);
                    set.addAll(files);
                    set.addAll(otherFiles);
                }
            }

            // totalCount and scannedCount are set before scanFiles runs, so the progress counters
            // start from zero over the de-duplicated total.
            scanController.totalCount = set.size();
            scanController.scannedCount = 0;
            List results = RalvoRioClient.scanFiles(scanController, new ArrayList(set));
            scanController.postToHandler(5, results);
            return;
        } catch (Exception e) {
            throwable = e;
        }
        scanController.postToHandler(4, RalvoRioClient.exceptionToErrorCode(throwable));
    }
}
