/*
 * Turns events from an app cloud scan into ScanResult objects for CloudScanner.scanApps, which
 * waits on the shared latch. Progress events send one result at a time to the ScanListener. The
 * finish event appends every result to the shared list before releasing the latch, while cancel
 * and error release it without adding anything. The latch starts at one, so whichever of these
 * comes first unblocks the caller, and later countDown calls have no effect.
 */
package app.scan.cloud;

import android.content.Context;
import android.text.TextUtils;

import analytics.AnalyticsTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import ora.lib.common.avengine.model.ScanResult;

import app.virusscan.ThreatSummaries;

public final class AppScanCallback extends android.support.v4.media.b_2 {
    /**
     * List owned by scanApps and returned to its caller; only w() adds to it.
     */
    public final List results;
    public final ScanListener listener;
    public final CountDownLatch latch;
    /**
     * Number of apps submitted, used only to scale progress in x().
     */
    public final int total;
    public final CloudScanner scanner;

    public AppScanCallback(CloudScanner scanner, ScanListener scanListener, int total, CountDownLatch countDownLatch, ArrayList list) {
        super(0);
        this.scanner = scanner;
        this.listener = scanListener;
        this.total = total;
        this.latch = countDownLatch;
        this.results = list;
    }

    // Scan started.
    @Override
    public final void y() {
        CloudScanner.log.debug("==> onScanStarted");
    }

    // Scan finished with the complete result list.
    @Override
    public final void w(List<com.trustlook.sdk.data.b_2> list) {
        ScanResult scanResult;
        CloudScanner.log.debug("==> [scanApps] onScanFinished");
        ArrayList foundResults = new ArrayList();
        for (com.trustlook.sdk.data.b_2 item : list) {
            String packageName = item.c;
            // Results for this package name always get score 9 and a fixed virus name, whatever
            // the scan reported.
            if ("test.virus.sample".equals(packageName)) {
                scanResult = ScanResult.create(9, packageName, item.a, "Android.Malware.Sample");
            } else {
                scanResult = ScanResult.create(item.e, packageName, item.a, item.h);
            }
            // The local threat summary wins. Only when it is empty does the second entry of item.f
            // become the detail, and only if the array has at least two entries; otherwise detail
            // stays as create left it.
            String summary = ThreatSummaries.getSummary((Context) scanner.context, scanResult.virusName);
            if (!TextUtils.isEmpty(summary)) {
                scanResult.detail = summary;
            } else {
                String[] summaries = item.f;
                if (summaries != null && summaries.length >= 2) {
                    scanResult.detail = summaries[1];
                }
            }
            foundResults.add(scanResult);
        }

        // Results are added before countDown, so the thread returning from await in scanApps sees
        // the full list.
        this.results.addAll(foundResults);
        this.latch.countDown();

        // The analytics event is sent after the latch is released, so scanApps may already have
        // returned.
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        HashMap<String, Object> map = new HashMap<>();
        map.put("count", list.size());
        tracker.sendEvent("OTH_TrustLookScan", map);
    }

    // Scan progress for a single app.
    @Override
    public final void x(int index, int size, com.trustlook.sdk.data.b_2 item) {
        ScanResult scanResult;
        CloudScanner.log.debug("==> [scanApps] onScanProgress, " + index + "/" + size + ", pkg: " + item.c + ", score: " + item.e);
        String pkg = item.c;
        if ("test.virus.sample".equals(pkg)) {
            scanResult = ScanResult.create(9, pkg, item.a, "Android.Malware.Sample");
        } else {
            scanResult = ScanResult.create(item.e, pkg, item.a, item.h);
        }
        String summary = ThreatSummaries.getSummary((Context) scanner.context, item.h);
        if (!TextUtils.isEmpty(summary)) {
            scanResult.detail = summary;
        } else {
            String[] summaries = item.f;
            if (summaries != null && summaries.length >= 2) {
                scanResult.detail = summaries[1];
            }
        }
        // Maps progress into 90 to 100 with integer division: index 3 of a total of 20 gives 30 /
        // 20 = 1, so 91; index 20 gives 100.
        listener.onProgress(scanResult, (index * 10 / this.total) + 90);
    }

    // Scan canceled.
    @Override
    public final void u() {
        // Releases scanApps without adding results, so it returns whatever the list already holds.
        this.latch.countDown();
    }

    // Scan failed.
    @Override
    public final void v(int errorCode, String message) {
        CloudScanner.log.error("==> [scanApps] onScanError, code: " + errorCode + ", msg: " + message, null);
        listener.onError(errorCode + "");
        this.latch.countDown();
    }
}
