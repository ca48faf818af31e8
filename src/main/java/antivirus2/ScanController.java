/*
 * Coordinates a virus scan of installed apps and relays scanner progress to the thread that built
 * the controller. It holds two listeners for the scanner. scanCallback records an analytics event
 * with the app count and posts progress to the handler, while quietScanCallback posts progress
 * without that event. Both poll the volatile canceled flag that stop sets, and on error post a
 * notice only if the "virus_scan" preference asks for one. Five result lists are created once and
 * shared by reference with the ScanResultHolder.
 */
package antivirus2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import app.analytics.Logger2;
import app.async.dispatch.MultiTaskRunnable;
import app.callback.PrimaryButtonListener;
import app.dispatch2.ProgressRunnable;
import app.scan.cloud.ScanListener;
import app.virusscan.AntivirusComponent;

import analytics.AnalyticsTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import antivirusmodel.ScanResultHolder;

import ora.lib.antivirus.model.VirusRiskThreatData;
import ora.lib.common.avengine.model.ScanResult;

import update.UpdateAction;

public final class ScanController {
    public static final Logger2 LOGGER = Logger2.forClass(ScanController.class);
    public ScanCallback callback;
    /**
     * Volatile so that a write made on one thread is seen by the scan thread that polls it through
     * isCanceled.
     */
    public volatile boolean canceled = false;
    public final Context context;
    /**
     * Listener for a scan that does not report the package total; its progress and error notices
     * use different runnables from scanCallback.
     */
    public final ScanListener quietScanCallback = new ScanListenerImpl() {
        @Override
        public final boolean isCanceled() {
            return ScanController.this.canceled;
        }

        @Override
        public final void onTotal(int pkgCount) {
        }

        @Override
        public final void onProgress(ScanResult scanResult, int appScannedCount) {
            // Posting moves the result and the scanned count to the handler's thread instead of
            // handling them on the scanner's calling thread.
            ScanController.this.handler.post(new MultiTaskRunnable(this, scanResult, appScannedCount, 1));
        }

        @Override
        public final void onError(String error) {
            ScanController controller = ScanController.this;
            SharedPreferences preferences = controller.context.getSharedPreferences("virus_scan", 0);
            // A null preferences object counts as false, and the key itself defaults to false, so
            // by default no notice is posted and the error is only logged.
            if (preferences != null ? preferences.getBoolean("should_toast_server_corrupted", false) : false) {
                controller.handler.post(new PrimaryButtonListener(controller, 27));
            }
            ScanController.LOGGER.error("==> onScanError, e: " + error, null);
        }
    };
    /**
     * Listener for the main scan; unlike the quiet one, it reports the package total to analytics.
     */
    public final ScanListener scanCallback = new ScanListenerImpl() {
        @Override
        public final boolean isCanceled() {
            return ScanController.this.canceled;
        }

        @Override
        public final void onTotal(int pkgCount) {
            // A count of zero sends no event, so an empty scan is not recorded.
            if (pkgCount > 0) {
                AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                HashMap<String, Object> params = new HashMap<>();
                params.put("count", pkgCount);
                tracker.trackEvent("scan_virus_3rd_party", params);
            }
        }

        @Override
        public final void onProgress(ScanResult scanResult, int appScannedCount) {
            ScanController.this.handler.post(new ProgressRunnable(this, scanResult, appScannedCount));
        }

        @Override
        public final void onError(String error) {
            ScanController controller = ScanController.this;
            SharedPreferences preferences = controller.context.getSharedPreferences("virus_scan", 0);
            if (preferences != null ? preferences.getBoolean("should_toast_server_corrupted", false) : false) {
                controller.handler.post(new UpdateAction(this, 22));
            }
            ScanController.LOGGER.error("==> onScanError, e: " + error, null);
        }
    };
    public final AntivirusComponent scanner;
    /**
     * Created with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that builds the controller, and that thread must have one.
     */
    public final Handler handler;
    public final HashSet<String> ignoredPackages;
    public final ScanResultHolder scanResultHolder;
    public final ArrayList<ScanResult> resultList1;
    public final ArrayList<ScanResult> resultList2;
    public final ArrayList<ScanResult> resultList3;
    public final ArrayList<ScanResult> resultList4;
    public final ArrayList<ScanResult> resultList5;
    /** The infected files the file scan has found so far. */
    public final ArrayList<VirusRiskThreatData> threatList = new ArrayList<>();

    public interface ScanCallback {
    }

    /** A scan listener of this controller; its results are handled against the controller. */
    public abstract class ScanListenerImpl implements ScanListener {
        public final ScanController controller = ScanController.this;
    }

    public ScanController(Context ctx) {
        this.context = ctx;
        this.scanner = AntivirusComponent.getInstance(ctx.getApplicationContext());
        this.handler = new Handler();
        this.ignoredPackages = new HashSet<>();
        ScanResultHolder holder = new ScanResultHolder();
        holder.resultList1 = new ArrayList<>();
        holder.resultList2 = new ArrayList<>();
        holder.resultList3 = new ArrayList<>();
        holder.resultList4 = new ArrayList<>();
        holder.resultList5 = new ArrayList<>();
        this.scanResultHolder = holder;
        this.resultList1 = new ArrayList<>();
        this.resultList2 = new ArrayList<>();
        this.resultList3 = new ArrayList<>();
        this.resultList4 = new ArrayList<>();
        this.resultList5 = new ArrayList<>();
        // From here on, the holder and the controller share the same five list objects, so a
        // result added through either one is visible through both. Reassigning a list on either
        // side would break that link.
        this.scanResultHolder.resultList1 = this.resultList1;
        this.scanResultHolder.resultList2 = this.resultList2;
        this.scanResultHolder.resultList3 = this.resultList3;
        this.scanResultHolder.resultList4 = this.resultList4;
        this.scanResultHolder.resultList5 = this.resultList5;
    }

    /**
     * Stops the scan: the scan thread sees the flag through isCanceled and ends.
     */
    public final void stop() {
        this.canceled = true;
    }
}
