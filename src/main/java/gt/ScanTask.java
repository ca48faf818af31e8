package gt;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import antivirus2.ScanController;
import app.analytics.Logger2;
import app.callback.RunnableActionDispatcher;
import app.scan.cloud.ScanListener;
import app.virusscan.VirusEngine;
import app.virusscan.VirusScanner;
import ora.lib.common.avengine.model.ScanResult;

/**
 * One antivirus scan run of the main screen: scans the installed apps with the virus scanner and
 * gathers the results, telling the listener the count as it grows. Create it on the main thread;
 * scan runs on a background thread and stops once cancelled or the engine's scanner is stopped.
 */
public final class ScanTask {
    public static final Logger2 LOG = Logger2.forClass(ScanTask.class);

    /** Told of the run's progress; the presenter's listener for one run. */
    public interface Listener {
    }

    /**
     * The callback the presenter hands in; the run reports to it as its listener, and the engine's
     * controller reports to it as its ScanCallback.
     */
    public interface Callback extends Listener, ScanController.ScanCallback {
    }

    /** Holds the engine the run scans with, so the owner can stop it. */
    public static final class EngineHolder {
        public Object engine;
    }

    public final Context context;
    public final EngineHolder engineHolder = new EngineHolder();
    public final ArrayList<ScanResult> results = new ArrayList<>();
    /** The run's threats sorted by kind, as the main screen shows them once the run ends. */
    public final scan.ScanResult scanResult = new scan.ScanResult();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final VirusScanner virusScanner;
    public volatile Callback callback;
    public volatile Listener listener;
    public volatile boolean cancelled;

    public ScanTask(Context context) {
        this.context = context.getApplicationContext();
        // The controller and the scanner bind Handlers to this thread's Looper.
        engineHolder.engine = new VirusEngine(new ScanController(this.context));
        if (VirusScanner.instance == null) {
            synchronized (VirusScanner.class) {
                if (VirusScanner.instance == null) {
                    VirusScanner.instance = new VirusScanner(this.context);
                }
            }
        }
        this.virusScanner = VirusScanner.instance;
    }

    public Context getContext() {
        return context;
    }

    public void scan(Context context, boolean fullScan) {
        listener = callback;
        final ScanController controller = ((VirusEngine) engineHolder.engine).scanner;
        controller.callback = callback;
        final ScanListener engineListener = controller.scanCallback;
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        LOG.debug("==> scan, packages: " + packages.size() + ", fullScan: " + fullScan);
        // The controller's own listener handles each result for the screen; this run also keeps
        // the results and tells the listener their count.
        virusScanner.scanPackages(packages, new ScanListener() {
            @Override
            public boolean isCanceled() {
                return cancelled || engineListener.isCanceled();
            }

            @Override
            public void onError(String errorCode) {
                engineListener.onError(errorCode);
            }

            @Override
            public void onProgress(final ScanResult scanResult, int progress) {
                engineListener.onProgress(scanResult, progress);
                if (scanResult == null) {
                    return;
                }
                // The list is read and grown on the main thread only.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (cancelled) {
                            return;
                        }
                        results.add(scanResult);
                        new RunnableActionDispatcher(ScanTask.this, 25).run();
                    }
                });
            }

            @Override
            public void onTotal(int total) {
                engineListener.onTotal(total);
            }
        });
    }
}
