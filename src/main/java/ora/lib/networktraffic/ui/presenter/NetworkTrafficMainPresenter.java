/*
 * Runs one network traffic scan at a time and passes its progress to the attached view. startScan
 * records the start time and the minimum duration, builds a NetworkTrafficScanTask wired to
 * scanCallback, and hands it to b_2.q; the task then reports back through TrafficScanCallback.
 * When the result arrives early, delivery is posted to the main handler, so the view shows
 * completion no sooner than the requested duration. attachView must run before stopScan is called
 * or a result arrives, because both use mainHandler and only attachView creates it.
 */
package ora.lib.networktraffic.ui.presenter;

import android.os.Handler;
import android.os.Looper;

import androidx.core.util.Pair;

import java.util.List;

import app.analytics.Logger2;

import app.junk.model.ScanResult2;
import app.junk.model.StorageSize;

import mvp.BasePresenter;

import contract.NetworkTrafficPresenter;
import contract.NetworkTrafficView;

import scan.NetworkTrafficScanTask;

public class NetworkTrafficMainPresenter extends BasePresenter<NetworkTrafficView> implements NetworkTrafficPresenter {

    public static final Logger2 LOG = Logger2.create(NetworkTrafficMainPresenter.class);
    /**
     * Prevents overlapping scans: startScan sets it, and stopScan or the delivery of the result
     * clears it.
     */
    public boolean isScanning = false;
    public Handler mainHandler;
    public NetworkTrafficScanTask scanTask;
    public long scanStartTime;
    public long minScanDuration;

    public final TrafficScanCallback scanCallback = new TrafficScanCallback();

    @Override
    public final void attachView(mvp.BaseView networkTrafficView) {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public final void startScan(int scanType, long scanTime) {
        NetworkTrafficView view = (NetworkTrafficView) attachedView;
        if (view == null) {
            return;
        }
        if (isScanning) {
            LOG.debug("isScanning");
            return;
        }
        isScanning = true;
        // Example: with scanTime 2000 and a result after 500 ms, showScanComplete is delayed by
        // 1500 ms.
        minScanDuration = scanTime;
        scanStartTime = System.currentTimeMillis();
        scanTask = new NetworkTrafficScanTask(view.getContext(), scanType);
        // The callback is wired before the task is started, so no callback is lost.
        scanTask.callback = scanCallback;
        androidx.browser.customtabs.b_2.q(scanTask, new Void[0]);
    }

    @Override
    public final void stopScan() {
        // Clearing the callback stops a task that is already finishing from reaching the view.
        // isScanning is reset here so that a later startScan is accepted.
        if (scanTask != null) {
            scanTask.callback = null;
            scanTask.cancel(true);
            scanTask = null;
            mainHandler.removeCallbacksAndMessages(null);
        }
        isScanning = false;
    }

    public final class TrafficScanCallback implements NetworkTrafficScanTask.ScanCallback {

        @Override
        public final void onScanStart(String taskId) {
            LOG.debug("onNetworkTrafficScanStart, taskId = " + taskId);
            NetworkTrafficView view = (NetworkTrafficView) attachedView;
            if (view == null) {
                return;
            }
            view.showScanStart();
        }

        @Override
        public final void onScanResult(Pair<List<StorageSize>, ScanResult2> result) {
            NetworkTrafficView view = (NetworkTrafficView) attachedView;
            if (view == null) {
                return;
            }
            // Wall-clock milliseconds since startScan, compared with minScanDuration.
            long timeConsuming = System.currentTimeMillis() - scanStartTime;
            if (timeConsuming < minScanDuration) {
                // Keep the scanning state visible for at least the requested duration
                mainHandler.postDelayed(() -> {
                    // The view used here is the one found when the result arrived; stopScan
                    // removes this pending post.
                    view.showScanComplete(result);
                    isScanning = false;
                }, minScanDuration - timeConsuming);
            } else {
                view.showScanComplete(result);
                isScanning = false;
            }
        }
    }
}
