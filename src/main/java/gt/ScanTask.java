/*
 * Runs one scan on the calling thread and sends every screen update, and every change to results
 * and scanResult, through a handler on the main thread. Because that handler runs posts in the
 * order they are made, the screen sees the steps in order. scan() first lets findPrivacyRisks fill
 * threats. It then runs the virus scanner over the packages that are not ignored, posts the
 * sorting of the verdicts and, for a deep scan, runs the file scan. Last, it copies the threats
 * into scanResult and posts UiActionTask. callback must be set before scan() and must be an
 * AntivirusMainPresenter.ScanListener, because getView and steps 2 and 3 cast it to that type.
 */
package gt;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import antivirus2.IgnoreListManager;
import antivirus2.ScanController;
import app.analytics.Logger2;
import app.antivirus.ui.AntivirusMainView;
import app.callback.ActionRunnable;
import app.callback.RunnableActionDispatcher;
import app.mivenix.UiActionTask;
import app.scan.cloud.ScanListener;
import app.virusscan.VirusEngine;
import app.virusscan.VirusScanner;
import clipboard.ClipboardWatcher;
import model.IgnoreListItem;
import ora.lib.antivirus.model.AppVirusRiskThreatData;
import ora.lib.antivirus.model.RiskThreatData;
import ora.lib.antivirus.ui.presenter.AntivirusMainPresenter;
import ora.lib.common.avengine.model.ScanResult;
import phone.clean.master.battery.antivirus.ora.R;

/**
 * One antivirus scan run of the main screen, in the four steps its screen shows: the phone's
 * privacy risks, the installed apps scanned by the virus scanner, the malware among the apps'
 * verdicts, and, for a deep scan, the files on the storage. Create it on the main thread; scan
 * runs on a background thread and stops once cancelled or the engine's scanner is stopped.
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
        /**
         * The constructor sets this to a VirusEngine, and scan casts it back to that type, so it
         * must stay a VirusEngine.
         */
        public Object engine;
    }

    public final Context context;
    public final EngineHolder engineHolder = new EngineHolder();
    /** The verdicts of the apps scanned so far, one for each app. */
    public final ArrayList<ScanResult> results = new ArrayList<>();
    /** The privacy risks the first step found. */
    public final ArrayList<RiskThreatData> threats = new ArrayList<>();
    /** The run's threats sorted by kind, as the main screen shows them once the run ends. */
    public final scan.ScanResult scanResult = new scan.ScanResult();
    /**
     * This handler is bound to the main Looper whatever thread builds the task, so every post runs
     * on the main thread in the order it was posted.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * All tasks share one scanner for the whole process; the first task builds it with the
     * application context.
     */
    public final VirusScanner virusScanner;
    /**
     * This field is read on both the scan thread and the main thread, hence volatile. getView
     * returns null once it is null.
     */
    public volatile Callback callback;
    public volatile Listener listener;
    /**
     * The scan thread reads this at its checks and every main-thread post reads it too. Once it is
     * true, posted view steps and result additions do nothing, and scan returns at its next check.
     */
    public volatile boolean cancelled;

    public ScanTask(Context context) {
        // The application context is kept, so the task holds no activity.
        this.context = context.getApplicationContext();
        // The controller and the scanner bind Handlers to this thread's Looper.
        engineHolder.engine = new VirusEngine(new ScanController(this.context));
        // The check is repeated under the class lock, so tasks built at the same moment still
        // create only one scanner.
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

    /** The main screen of this run, or null once the run or the screen has gone. */
    public AntivirusMainView getView() {
        // The volatile field is read once into a local, so a change on another thread cannot null
        // it between the check and the cast.
        Callback current = callback;
        // This throws ClassCastException unless the callback is an
        // AntivirusMainPresenter.ScanListener.
        return current == null ? null : ((AntivirusMainPresenter.ScanListener) current).presenter.view;
    }

    /** Runs the step on the main thread while the screen is still there. */
    public void postToView(final ViewStep step) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The screen and the cancel flag are checked when the step runs, not when it is
                // posted, so a step posted before a cancel, or before the screen went away, is
                // dropped.
                AntivirusMainView view = getView();
                if (!cancelled && view != null) {
                    step.run(view);
                }
            }
        });
    }

    public interface ViewStep {
        void run(AntivirusMainView view);
    }

    public void scan(Context context, final boolean fullScan) {
        // The task and the engine's controller are pointed at the same callback, so both report to
        // the same presenter.
        listener = callback;
        final ScanController controller = ((VirusEngine) engineHolder.engine).scanner;
        controller.callback = callback;

        // Step 1: the phone's privacy risks.
        postToView(new ViewStep() {
            @Override
            public void run(AntivirusMainView view) {
                view.startScanAnimation();
                view.startProgressAnimation();
            }
        });
        findPrivacyRisks(context);
        // This runs after the start-animation step, because the handler keeps post order.
        handler.post(new ActionRunnable(this, 22));

        // Step 2: the installed apps, but those on the ignore list.
        for (IgnoreListItem item : IgnoreListManager.getInstance(context).getIgnoredApps()) {
            controller.ignoredPackages.add(item.packageName);
        }
        List<PackageInfo> packages = new ArrayList<>();
        // Installed packages are listed with no extra flags, and ignored ones are dropped before
        // the scanner sees them. For example, 120 installed packages with 3 ignored give appCount
        // 117.
        for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
            if (!controller.ignoredPackages.contains(info.packageName)) {
                packages.add(info);
            }
        }
        final int appCount = packages.size();
        LOG.debug("==> scan, packages: " + appCount + ", fullScan: " + fullScan);
        final ScanListener engineListener = controller.scanCallback;
        // The controller's own listener handles each result for the screen; this run also keeps
        // the results and tells the listener their count.
        virusScanner.scanPackages(packages, new ScanListener() {
            @Override
            public boolean isCanceled() {
                // The scanner stops if this task is cancelled or if the controller's own listener
                // reports a cancel.
                return cancelled || engineListener.isCanceled();
            }

            @Override
            public void onError(String errorCode) {
                engineListener.onError(errorCode);
            }

            @Override
            public void onProgress(final ScanResult scanResult, int progress) {
                engineListener.onProgress(scanResult, progress);
                // A null result still reaches the engine's listener for its progress, but it is
                // not kept in results.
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
        // On a cancel the run ends here: steps 3 and 4 are never posted, scanResult stays empty
        // and UiActionTask is never posted.
        if (cancelled || controller.canceled) {
            return;
        }
        postToView(new ViewStep() {
            @Override
            public void run(AntivirusMainView view) {
                view.onAppScanFinished(appCount);
                view.showProgress(((AntivirusMainPresenter.ScanListener) callback).progressHelper.calculateScore(2, 100));
            }
        });

        // Step 3: the threats among the apps' verdicts; like the single-app screen, a score above
        // 6 is a detection, and a verdict named Android.Malware.* is malware. The results list is
        // read on the main thread, where it grows.
        postToView(new ViewStep() {
            @Override
            public void run(AntivirusMainView view) {
                view.showMalwareScanStep();
                int count = 0;
                // The additions posted from onProgress were queued before this step, so the loop
                // sees every result the scanner delivered.
                for (ScanResult result : results) {
                    count++;
                    view.setScanProgress(count);
                    // For example, score 7 with virusName Android.Malware.Agent goes to
                    // malwareThreats, score 7 with any other name goes to virusThreats, and score
                    // 6 is skipped. An empty detail falls back to virusName.
                    if (result.score > 6 && !controller.ignoredPackages.contains(result.packageName)) {
                        String detail = TextUtils.isEmpty(result.detail) ? result.virusName : result.detail;
                        AppVirusRiskThreatData threat = new AppVirusRiskThreatData(result.packageName, detail, result.virusName);
                        if (result.virusName != null && result.virusName.startsWith("Android.Malware")) {
                            scanResult.malwareThreats.add(threat);
                        } else {
                            scanResult.virusThreats.add(threat);
                        }
                    }
                }
                int appThreats = scanResult.virusThreats.size() + scanResult.malwareThreats.size();
                view.onMalwareScanFinished(appThreats);
                view.showProgress(((AntivirusMainPresenter.ScanListener) callback).progressHelper.calculateScore(3, 100));
                // The level adds the privacy risks to the app threats. For example, 2 risks plus 3
                // app threats show level 5.
                int level = threats.size() + appThreats;
                ((AntivirusMainPresenter.ScanListener) callback).presenter.onIssueCountChanged(level);
                view.showLevel(level);
            }
        });

        // Step 4, deep scan only: the files on the storage. The controller's quiet listener keeps
        // the infected files in its threat list.
        if (fullScan) {
            postToView(new ViewStep() {
                @Override
                public void run(AntivirusMainView view) {
                    view.showFileScanStep();
                }
            });
            final ScanListener fileListener = controller.quietScanCallback;
            ArrayList<String> paths = new ArrayList<>();
            // Only the root of the external storage is handed to the file scanner.
            paths.add(Environment.getExternalStorageDirectory().getAbsolutePath());
            virusScanner.thirdPartyScanner.scanFiles(paths, new AntivirusScanTask.FileScanListener() {
                @Override
                public void onProgress(ScanResult scanResult, int progress) {
                    fileListener.onProgress(scanResult, progress);
                }

                @Override
                public void onError(String errorCode) {
                    fileListener.onError(errorCode);
                }
            });
            // A cancel during the file scan skips the completion report and every post that
            // follows.
            if (cancelled || controller.canceled) {
                return;
            }
            // A null result at 100 reports through the quiet listener that the file step has
            // finished.
            fileListener.onProgress(null, 100);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // This runs on the main thread after scanFiles has returned, so the
                    // controller's threat list holds what the quiet listener kept.
                    scanResult.fileThreats.addAll(controller.threatList);
                }
            });
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                // The privacy risks found in step 1 go into scanResult.appThreats.
                scanResult.appThreats.addAll(threats);
            }
        });
        // This is posted last, so it runs after every earlier post, including the file-threat and
        // privacy-risk copies.
        handler.post(new UiActionTask(this, 1));
    }

    /**
     * The privacy risks that the result screen offers to fix: realtime protection turned off
     * (level 0, Enable), text left on the clipboard (level 1, Clean) and USB debugging turned on
     * (level 9, Solve).
     */
    public void findPrivacyRisks(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("antivirus", Context.MODE_PRIVATE);
        // A missing key reads as true, so no risk is added unless the setting was saved as false.
        if (prefs != null && !prefs.getBoolean("is_realtime_monitor_enabled", true)) {
            threats.add(new RiskThreatData(context.getString(R.string.text_risk_realtime_protection_off),
                    context.getString(R.string.desc_risk_realtime_protection_off), R.drawable.ic_vector_scan_virus_shield, 0));
        }
        ClipboardManager clipboardManager = ClipboardWatcher.getInstance(context).clipboardManager;
        // Without a clipboard manager there is no clip, and no clipboard risk is added.
        ClipData clip = clipboardManager == null ? null : clipboardManager.getPrimaryClip();
        // Only the first item is checked, and a clip whose first item has no text adds no risk.
        if (clip != null && clip.getItemCount() > 0 && !TextUtils.isEmpty(clip.getItemAt(0).getText())) {
            threats.add(new RiskThreatData(context.getString(R.string.text_risk_clipboard),
                    context.getString(R.string.desc_risk_clipboard), R.drawable.ic_vector_clipboard, 1));
        }
        // A missing setting reads as 0, so the risk is added only when the value is exactly 1.
        if (Settings.Global.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0) == 1) {
            threats.add(new RiskThreatData(context.getString(R.string.text_risk_usb_debugging),
                    context.getString(R.string.desc_risk_usb_debugging), R.drawable.ic_vector_privacy, 9));
        }
    }
}
