/*
 * Runs a network traffic scan for a ResultView and holds back its result until at least one second
 * after the scan began. attachView creates a main-looper handler. onProgressUpdate starts the scan
 * unless one is running, and records the start time and minimum delay. The inner
 * TrafficScanListener shows an empty state on start. On a result it either shows the result at
 * once or posts a j0_2 runnable carrying the view and result for the rest of the delay. detachView
 * unhooks and cancels the task.
 */
package phone.master.ui.presenter;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.core.util.Pair;

import java.util.List;

import app.ui.callback.ProgressListener;
import app.ui.callback.ResultView;

import logging.Logger;

import mvp.BasePresenter;

import mvp.BaseView;

import scan.NetworkTrafficScanTask;

import app.async.dispatch.j0_2;

import app.junk.model.ScanResult2;
import app.junk.model.StorageSize;

public class NetworkPresenter extends BasePresenter implements ProgressListener {
    public static final Logger LOG = new Logger("NetworkPresenter");

    public Handler handler;
    public NetworkTrafficScanTask scanTask;
    /**
     * Set when a scan starts and cleared when onScanResult shows a result directly or through
     * setScanning; while true, new start requests are ignored.
     */
    public boolean scanning = false;

    public final TrafficScanListener trafficListener = new TrafficScanListener();

    public class TrafficScanListener implements NetworkTrafficScanTask.ScanCallback {
        public final NetworkPresenter outer = NetworkPresenter.this;

        @Override
        public final void onScanStart(String str) {
            android.support.v4.media.a_2.u("onNetworkTrafficScanStart, taskId = ", str, NetworkPresenter.LOG);
            ResultView view = (ResultView) NetworkPresenter.this.view;
            if (view == null) {
                return;
            }
            view.showEmptyState();
        }

        @Override
        public final void onScanResult(Pair<List<StorageSize>, ScanResult2> result) {
            final ResultView view = (ResultView) NetworkPresenter.this.view;
            if (view == null) {
                return;
            }
            // Example: a result 300 ms after the start with the 1000 ms minimum is posted with a
            // 700 ms delay, while one at 1200 ms is shown at once.
            long elapsedRealtime = SystemClock.elapsedRealtime() - NetworkPresenter.this.scanStartTime;
            if (elapsedRealtime < NetworkPresenter.this.minDelayMs) {
                // Keep the scanning state visible for at least the minimum delay.
                Handler handler = NetworkPresenter.this.handler;
                final Pair<List<StorageSize>, ScanResult2> c2 = result;
                handler.postDelayed(new j0_2(this, view, c2, 17), NetworkPresenter.this.minDelayMs - elapsedRealtime);
            } else {
                view.showResult(result);
                NetworkPresenter.this.scanning = false;
            }
        }
    }

    public long minDelayMs;
    public long scanStartTime;

    public final boolean isScanning() {
        return scanning;
    }

    public final void setScanning(boolean scanning) {
        this.scanning = scanning;
    }

    @Override
    public final void attachView(BaseView view) {
        this.handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public final void onProgressUpdate(int i, long j) {
        LOG.debug("startScan");
        ResultView view = (ResultView) this.view;
        if (view == null) {
            return;
        }
        if (this.scanning) {
            LOG.debug("isScanning");
            return;
        }
        // Set before the task is handed off, so a second call while it runs returns early.
        this.scanning = true;
        this.minDelayMs = 1000L;
        this.scanStartTime = SystemClock.elapsedRealtime();
        NetworkTrafficScanTask networkScanTask = new NetworkTrafficScanTask(view.getContext(), 0);
        this.scanTask = networkScanTask;
        networkScanTask.callback = this.trafficListener;
        androidx.browser.customtabs.b_2.q(networkScanTask, new Void[0]);
    }

    @Override
    public final void detachView() {
        NetworkTrafficScanTask networkScanTask = this.scanTask;
        if (networkScanTask != null) {
            // Listener cleared before cancelling so the task no longer points back into this
            // presenter.
            networkScanTask.callback = null;
            networkScanTask.cancel(true);
            this.scanTask = null;
        }
    }
}
