/*
 * Collects the results of a file cloud scan for CloudScanner.scanFiles. Progress events send each
 * file's result with a percentage to the FileScanListener. The finish event appends all results to
 * the list scanFiles returns and then releases the latch it waits on. Cancel and error also
 * release the latch but add nothing.
 */
package app.scan.cloud;

import android.content.Context;

import gt.AntivirusScanTask;

import app.analytics.Logger2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import ora.lib.common.avengine.model.ScanResult;

import app.virusscan.ThreatSummaries;

public final class FileScanCallback extends android.support.v4.media.b_2 {
    public final List results;
    public final AntivirusScanTask.FileScanListener listener;
    public final CountDownLatch latch;
    public final CloudScanner scanner;

    public FileScanCallback(CloudScanner scanner, AntivirusScanTask.FileScanListener fileScanListener, CountDownLatch countDownLatch, ArrayList list) {
        super(0);
        this.scanner = scanner;
        this.listener = fileScanListener;
        this.latch = countDownLatch;
        this.results = list;
    }

    // Scan started.
    @Override
    public final void y() {
        CloudScanner.log.debug("==> [scanFiles] onScanStarted");
    }

    // Scan finished with the complete result list.
    @Override
    public final void w(List<com.trustlook.sdk.data.b_2> list) {
        // The logged count is the size of the whole finished list.
        CloudScanner.log.debug("==> [scanFiles] onScanFinished, virus found: " + list.size());
        ArrayList foundResults = new ArrayList();
        for (com.trustlook.sdk.data.b_2 scanResults : list) {
            Logger2 logger = CloudScanner.log;
            logger.debug("virusName: " + scanResults.h);
            logger.debug("path: " + scanResults.b);

            String virusName = scanResults.h;
            // Built from the same fields in the same order as in x(), so a file's progress result
            // and final result match.
            ScanResult scanResult = new ScanResult(false, null, scanResults.a, virusName, scanResults.b, scanResults.e);
            // Detail is whatever getSummary returns, with no fallback as in the app scan.
            scanResult.detail = ThreatSummaries.getSummary((Context) this.scanner.context, virusName);
            foundResults.add(scanResult);
        }
        // Added before countDown, so scanFiles sees the full list once await returns.
        this.results.addAll(foundResults);
        this.latch.countDown();
    }

    // Scan progress for a single file.
    @Override
    public final void x(int index, int size, com.trustlook.sdk.data.b_2 item) {
        CloudScanner.log.debug("==> [scanFiles] onScanProgress, " + index + "/" + size + ", path: " + item.b);
        ScanResult scanResult = new ScanResult(false, null, item.a, item.h, item.b, item.e);
        scanResult.detail = ThreatSummaries.getSummary((Context) this.scanner.context, item.h);
        // Percentage by integer division: index 5 of 20 gives 500 / 20 = 25.
        this.listener.onProgress(scanResult, (index * 100) / size);
    }

    // Scan failed.
    @Override
    public final void v(int errorCode, String message) {
        CloudScanner.log.error("==> [scanFiles] onScanError, errCode: " + errorCode + ", errMessage: " + message, null);
        // The numeric code is passed on as a decimal string.
        this.listener.onError(errorCode + "");
        this.latch.countDown();
    }

    // Scan canceled.
    @Override
    public final void u() {
        CloudScanner.log.debug("==> [scanFiles] onScanCanceled");
        this.latch.countDown();
    }
}
