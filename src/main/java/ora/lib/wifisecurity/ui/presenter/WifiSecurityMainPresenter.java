/*
 * Drives the Wi-Fi security screen. start checks, in order, that Wi-Fi is on, that location
 * permission is granted and that a network is connected, and shows a notice and stops at the first
 * check that fails; otherwise it shows the network name. Once the view reports that name shown,
 * onWifiConnectedShown begins the scan. checkWifiSecurity runs the four checkers in order on a
 * single background thread and turns each result into a RiskItem. It posts each item to the main
 * thread for the matching stage callback, then posts the full list and clears scanning. onDestroy
 * stops the thread and drops pending posts, so nothing reaches the view after that.
 */
package ora.lib.wifisecurity.ui.presenter;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.analytics.Logger2;
import java.util.function.Consumer;
import app.wifisecurity.WifiSecurityManager;
import app.wifisecurity.model.WifiSecurityResult;
import app.wifisecurity.scan.NetAccessChecker;
import app.wifisecurity.scan.SslSplitChecker;
import app.wifisecurity.scan.SslStripChecker;
import app.wifisecurity.scan.WifiAuthChecker;
import contract.MainContract;
import contract.MainView;
import model.RiskItem;
import mvp.BasePresenter;
import mvp.BaseView;

/**
 * Runs the four Wi-Fi security checks one after another on a background thread (network access,
 * encryption, SSL strip, SSL split) and hands each stage's outcome to the screen, then the list of
 * all outcomes.
 */
public class WifiSecurityMainPresenter extends BasePresenter<MainView> implements MainContract {
    public static final Logger2 LOG = Logger2.forClass(WifiSecurityMainPresenter.class);

    /**
     * Results are built on the executor thread; this handler carries them to the main thread,
     * where the view is touched.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * A single thread, so a second round's task would queue behind the current one rather than run
     * alongside it.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public WifiSecurityManager wifiSecurityManager;
    /**
     * The network name without its quotes, set in start and reused as the message of every passed
     * stage.
     */
    public String ssid;
    // Set while the four checks run, so that the host's own start call does not begin a second
    // round.
    public volatile boolean scanning;

    /**
     * One scan stage: it checks the network and gives its result to the consumer.
     */
    public interface ScanChecker {
        void check(Consumer consumer);
    }

    /**
     * A stage result on its way to the view.
     */
    public static final class ResultConsumer {
        public final WifiSecurityMainPresenter presenter;
        public final WifiSecurityResult result;

        public ResultConsumer(WifiSecurityMainPresenter presenter, WifiSecurityResult result) {
            this.presenter = presenter;
            this.result = result;
        }
    }

    @Override
    public final void attachView(BaseView view) {
        // The screen is the activity, so it serves as the context.
        wifiSecurityManager = WifiSecurityManager.getInstance((Context) view);
    }

    @Override
    public final void start() {
        super.start();
        MainView view = this.view;
        // No attached view, or a round already running, ends the call with nothing shown.
        if (view == null || scanning) {
            return;
        }
        Context context = wifiSecurityManager.context;
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null || !wifiManager.isWifiEnabled()) {
            view.showWifiUnavailable();
            return;
        }
        // Without location access the system hides the network name and the scan results.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            view.showLocationUnavailable();
            return;
        }
        WifiInfo info = wifiManager.getConnectionInfo();
        // A network id of -1 means the device is not connected to any configured network.
        if (info == null || info.getNetworkId() == -1) {
            view.showWifiNotConnected();
            return;
        }
        // getSSID wraps a readable name in double quotes, so "\"Home\"" becomes "Home";
        // String.valueOf turns a null into the text "null" instead of throwing.
        ssid = String.valueOf(info.getSSID()).replace("\"", "");
        view.showConnectedWifi(ssid);
    }

    @Override
    public final void onWifiConnectedShown() {
        MainView view = this.view;
        if (view == null) {
            return;
        }
        view.startScanning();
        checkWifiSecurity();
    }

    @Override
    public final void checkWifiSecurity() {
        // A new set of checkers every round, and their place in this array becomes the stage
        // number passed to showStageResult.
        final ScanChecker[] checkers = {new NetAccessChecker(this), new WifiAuthChecker(this),
                new SslStripChecker(this), new SslSplitChecker(this)};
        // A Vector, because items are added on the executor thread and the list is later read on
        // the main thread; its methods are synchronized.
        final Vector<RiskItem> items = new Vector<>();
        // Set before the task is queued, so a start call that arrives while the round is still
        // pending already sees it.
        scanning = true;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < checkers.length; i++) {
                    // Copied because the inner classes can only capture an effectively final
                    // value, not the changing loop index.
                    final int stage = i;
                    checkers[i].check(new Consumer() {
                        @Override
                        public void accept(Object item) {
                            WifiSecurityResult result = (WifiSecurityResult) item;
                            LOG.debug("==> stage " + stage + " result: " + result);
                            // A passed check has risk type 0 and shows the network name.
                            RiskItem riskItem = result.isSafe() ? new RiskItem(0, ssid)
                                    : new RiskItem(result.type, result.riskMessage);
                            // Items are added in the order results arrive, which is stage order
                            // when each checker reports before its check call returns.
                            items.add(riskItem);
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    showStageResult(stage, riskItem);
                                }
                            });
                        }
                    });
                }
                // This is queued only after every check call has returned, so it follows the stage
                // posts made during those calls. It clears scanning on the main thread, which lets
                // a later start begin a new round.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        scanning = false;
                        MainView view = WifiSecurityMainPresenter.this.view;
                        if (view != null) {
                            view.onScanCompleted(items);
                        }
                    }
                });
            }
        });
    }

    /**
     * Routes a stage result to the view's callback for that stage and does nothing without a view;
     * any stage above 2 goes to the fourth-stage callback.
     */
    public final void showStageResult(int stage, RiskItem item) {
        MainView view = this.view;
        if (view == null) {
            return;
        }
        switch (stage) {
            case 0:
                view.onFirstStageResult(item);
                break;
            case 1:
                view.onSecondStageResult(item);
                break;
            case 2:
                view.onThirdStageResult(item);
                break;
            default:
                view.onFourthStageResult(item);
                break;
        }
    }

    @Override
    public final void onContinueScan() {
        MainView view = this.view;
        if (view == null) {
            return;
        }
        view.showScanResultPage();
    }

    @Override
    public final void onLocationUnavailableHidden() {
        // Runs the checks again from the start, so the location permission is looked at anew once
        // the notice is gone.
        start();
    }

    @Override
    public final void onDestroy() {
        // shutdownNow interrupts the running round and drops any queued one. Removing every
        // handler message with a null token keeps stage and completion posts from reaching the
        // view after this.
        executor.shutdownNow();
        mainHandler.removeCallbacksAndMessages(null);
    }
}
