/*
 * Drives a network speed test for one view in three phases: an IP lookup, a download and an
 * upload, all run by the NetworkSpeedTester from getInstance. attachView must run first, since it
 * creates the permission helper, the main-looper handler and the tester reference that every later
 * method uses. stopScan installs the callback that shows the looked-up pair of strings and starts
 * the lookup; onStopped resets the download counters and starts the download with a tick timer;
 * startSpeedTest does the same for the upload with a retry timer. showResult cancels both timers
 * and the tester's three calls, and stopSpeedTest also zeroes the speeds and unregisters the
 * permission receiver.
 */
package ora.lib.networkspeed.ui.presenter;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.core.util.Pair;

import applock.anim.SwitchTask;
import okhttp3.OkHttpClient;
import mvp.BasePresenter;
import mvp.BaseView;
import network.speed.NetworkSpeedUtils;
import permission.PermissionRequester;
import app.mireria.MireRiaPresenterView;
import speedcontract.NetworkSpeedPresenter;
import app.speedtest.tasks.SpeedTestRetryTimer;
import app.speedtest.tasks.SpeedTestTickTimer;
import app.speedtest.tasks.TaskRunnable;
import speedtest.ByteArrayRequestBody;
import speedtest.NetworkSpeedTester;
import speedtest.SpeedTestCallback;
import speedtest.SpeedTestListener;

import java.util.Arrays;

import phone.clean.master.battery.antivirus.ora.R;

public class NetworkSpeedTestPresenter extends BasePresenter implements NetworkSpeedPresenter {
    /**
     * Permission helper created in attachView; startScan asks it about the location permissions,
     * and stopSpeedTest unregisters the receiver that attachView registered on it.
     */
    public PermissionRequester titleBar;
    public NetworkSpeedTester speedTester;
    /**
     * Main-looper handler that view updates are posted to; stopSpeedTest drops whatever is still
     * queued on it.
     */
    public Handler handler;
    /**
     * True from the start of the upload phase until showResult runs; hasResult reports it.
     */
    public boolean running = false;
    /**
     * permissionGranted and locationReady are read only by isPaused, which needs both to be true.
     */
    public boolean permissionGranted = false;
    public boolean locationReady = false;

    /**
     * Tick timer of the download phase, created inside onStopped's posted task; showResult cancels
     * it.
     */
    public SpeedTestTickTimer pendingTimer;
    /**
     * Retry timer of the upload phase, created in startSpeedTest; showResult cancels it.
     */
    public SpeedTestRetryTimer speedTimer;

    /** The listener the tester reports download and upload results to; they are posted on handler. */
    public final class ResultListener implements SpeedTestListener {
        public final NetworkSpeedTestPresenter presenter = NetworkSpeedTestPresenter.this;
    }

    @Override
    public final boolean isScanning() {
        // False while no tester has been attached; otherwise it mirrors the tester's running flag,
        // which showResult clears.
        return speedTester == null ? false : speedTester.running;
    }

    @Override
    public final boolean hasResult() {
        return running;
    }

    @Override
    public final boolean isPaused() {
        return permissionGranted && locationReady;
    }

    @Override
    public final void startScan() {
        MireRiaPresenterView view = (MireRiaPresenterView) this.view;
        if (view == null) return;

        String[] requiredPermissions = new String[] {
            android.Manifest.permission.ACCESS_FINE_LOCATION,
            android.Manifest.permission.ACCESS_COARSE_LOCATION
        };
        // The button is enabled only when both fine and coarse location are granted; with either
        // one missing it is disabled.
        if (titleBar.hasAllPermissions(requiredPermissions)) {
            view.setButtonEnabled(true);
        } else {
            view.setButtonEnabled(false);
        }
    }

    @Override
    public final void stopScan() {
        MireRiaPresenterView view = (MireRiaPresenterView) this.view;
        if (view == null) return;

        // The callback is replaced on each call, so only the latest one receives lookup events; it
        // is set before startIpLookup so events from the new lookup reach it.
        speedTester.callback = new SpeedTestCallback() {
            @Override
            public final void onStarted() {
                NetworkSpeedTestPresenter presenter = NetworkSpeedTestPresenter.this;
                MireRiaPresenterView view = (MireRiaPresenterView) presenter.view;
                // The view is looked up again when the event arrives, since it may have been
                // detached after the lookup started.
                if (view == null) return;

                presenter.handler.post(new SwitchTask(view, 5));
            }

            @Override
            public final void onSpeedResult(Pair<String, String> result) {
                // Results arrive off the main thread, so they are posted to the main-looper
                // handler before touching the view: the IP and the country are shown.
                NetworkSpeedTestPresenter.this.handler.post(() -> {
                    MireRiaPresenterView view = (MireRiaPresenterView) NetworkSpeedTestPresenter.this.view;
                    if (view != null) {
                        view.showMessage(result.first, result.second);
                    }
                });
            }
        };
        speedTester.startIpLookup();
    }

    @Override
    public final void stopSpeedTest() {
        // showResult cancels the timers and the tester's calls first, so no transfer still in
        // flight goes on after the speeds are zeroed.
        showResult();
        speedTester.downloadSpeed = 0L;
        speedTester.uploadSpeed = 0L;
        // Passing null removes every pending runnable and message, including view updates posted
        // by the callbacks.
        handler.removeCallbacksAndMessages(null);

        titleBar.unregisterReceiver();
    }

    @Override
    public final void showResult() {
        running = false;
        if (pendingTimer != null) {
            pendingTimer.cancel();
        }

        running = false;
        if (speedTimer != null) {
            speedTimer.cancel();
        }

        // The tester's running flag is cleared first; then each of its three calls that exists is
        // cancelled and its own main handler is emptied of queued work.
        NetworkSpeedTester tester = speedTester;
        tester.running = false;
        if (tester.traceCall != null) {
            tester.traceCall.cancel();
        }
        if (tester.downloadCall != null) {
            tester.downloadCall.cancel();
        }
        if (tester.uploadCall != null) {
            tester.uploadCall.cancel();
        }
        tester.mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void attachView(BaseView baseView) {
        MireRiaPresenterView view = (MireRiaPresenterView) baseView;
        // The receiver registered here is unregistered in stopSpeedTest, so each attach should be
        // paired with that call.
        titleBar = new PermissionRequester(view.getContext(), R.string.title_network_speed_test);
        titleBar.registerReceiver();
        handler = new Handler(Looper.getMainLooper());
        // The tester is not created here; the fields set below and in the other methods all live
        // on the instance getInstance returns.
        speedTester = NetworkSpeedTester.getInstance();
        // 15000 ms is a 15-second timeout, set before any phase can start.
        speedTester.timeoutMs = 15000;
    }

    @Override
    public final void onStopped() {
        MireRiaPresenterView view = (MireRiaPresenterView) this.view;
        if (view == null) return;

        // A fresh listener is installed before the download starts, so the tester's download and
        // upload results reach this presenter.
        speedTester.resultListener = new ResultListener();
        // The download phase starts: the error text is hidden and the download timer started.
        handler.post(() -> {
            MireRiaPresenterView downloadView = (MireRiaPresenterView) this.view;
            if (downloadView == null) {
                return;
            }
            downloadView.hideCleanDialog();
            // The timer is created inside the posted task, so pendingTimer can still be null if
            // showResult runs before the task does; showResult checks for that.
            pendingTimer = new SpeedTestTickTimer(this);
            pendingTimer.start();
        });
        speedTester.downloadSpeed = 0L;
        speedTester.uploadSpeed = 0L;
        // elapsedRealtime is monotonic and keeps counting through sleep, so the start time is
        // unaffected by wall-clock changes; the counters are reset before startDownload so the run
        // measures from zero.
        speedTester.downloadStartTime = SystemClock.elapsedRealtime();
        speedTester.downloadedBytes = 0L;
        speedTester.downloadRetries = 0;
        speedTester.startDownload(NetworkSpeedUtils.createSpeedTestClient());
    }

    // Starts the upload phase with a 1 MB zero-filled body.
    public static void startSpeedTest(NetworkSpeedTestPresenter presenter) {
        MireRiaPresenterView view = (MireRiaPresenterView) presenter.view;
        if (view == null) return;

        // running turns true here, so hasResult reports true from the upload phase on.
        presenter.running = true;
        presenter.handler.post(new TaskRunnable(view, 0));
        presenter.speedTimer = new SpeedTestRetryTimer(presenter);
        presenter.speedTester.uploadRetries = 0;
        presenter.speedTester.uploadedBytes = 0L;
        OkHttpClient httpClient = NetworkSpeedUtils.createSpeedTestClient();
        // 1024 * 1024 = 1,048,576 bytes are sent in the upload body.
        byte[] uploadData = new byte[1024*1024];
        Arrays.fill(uploadData, (byte) 0);
        // The start time is taken right before the upload begins, after the client and body are
        // built.
        presenter.speedTester.uploadStartTime = SystemClock.elapsedRealtime();
        presenter.speedTester.uploadBody = new ByteArrayRequestBody(uploadData);
        presenter.speedTester.startUpload(httpClient);
        presenter.speedTimer.start();
    }
}
