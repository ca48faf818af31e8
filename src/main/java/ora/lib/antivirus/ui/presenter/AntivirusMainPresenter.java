/*
 * Runs the quick or full antivirus scan for the main screen and handles the user's action on each
 * reported threat or risk tip. startScan creates a ScanTask, gives it a ScanListener built for the
 * chosen mode, and runs the scan on a new thread. onDestroy detaches the callback, marks the task
 * cancelled and stops the engine's scanner. Most actions end by asking the view to remove the
 * handled entry, some only after a side effect succeeds. currentUninstallThreatData links
 * onRiskLoaded, which asks the view to uninstall an app, to checkUninstallThreat, which later
 * checks whether the app is gone.
 */
package ora.lib.antivirus.ui.presenter;

import android.content.ClipData;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import antivirus2.IgnoreListManager;
import antivirus2.ScoreCalculator;
import gt.ScanOptions;
import gt.ScanTask;

import java.io.File;

import app.analytics.Logger2;

import clipboard.ClipboardWatcher;

import contract.AntivirusPresenter;
import app.antivirus.ui.AntivirusMainView;

import ora.lib.antivirus.model.RiskThreatData;
import ora.lib.antivirus.model.ThreatData;

import app.virusscan.VirusEngine;

import mvp.BasePresenter;

import app.foreground.SystemUtils;

public class AntivirusMainPresenter extends BasePresenter<AntivirusMainView> implements AntivirusPresenter {
    public static final Logger2 LOG = Logger2.forClass(AntivirusMainPresenter.class);

    public ScanTask scanTask;
    public ThreatData currentUninstallThreatData;

    /**
     * A new callback is built for every scan; it carries the ScanOptions and progress calculator
     * for that scan's mode, so a quick scan and a full scan never share them.
     */
    public final class ScanListener implements ScanTask.Callback {
        public final AntivirusMainPresenter presenter = AntivirusMainPresenter.this;
        public final ScanOptions options;
        /** Where the run's progress stands within its steps; a full scan has the file step too. */
        public final ScoreCalculator progressHelper;
        public final java.util.Random random = new java.util.Random();

        public ScanListener(boolean fullScan) {
            this.options = new ScanOptions(fullScan);
            this.progressHelper = new ScoreCalculator(fullScan);
        }
    }

    @Override
    public final void startScan(boolean fullScan) {
        AntivirusMainView view = this.view;
        if (view == null) {
            return;
        }

        // The task is stored before the thread starts, so onDestroy can reach it while the scan is
        // still running.
        final ScanTask task = new ScanTask(view.getContext());
        scanTask = task;
        scanTask.callback = new ScanListener(fullScan);
        // task.scan is called directly on a plain new thread, so startScan returns without waiting
        // for the scan to finish.
        new Thread(new Runnable() {
            @Override
            public void run() {
                task.scan(task.getContext(), fullScan);
            }
        }).start();
    }

    @Override
    public final void onThreatDismissed(final ThreatData data) {
        AntivirusMainView view = this.view;
        if (view == null) {
            return;
        }
        view.removeThreat(data);
    }

    @Override
    public final void ignoreRiskTip(final RiskThreatData data) {
        AntivirusMainView view = this.view;
        if (view == null) {
            return;
        }
        view.removeThreat(data);
    }

    @Override
    public final void ignoreApp(final ThreatData data) {
        AntivirusMainView view = this.view;
        if (view == null) {
            return;
        }
        // The ignore-list write runs on its own thread, while the threat is removed from the view
        // at once without waiting for the write.
        new Thread(new Runnable() {
            @Override
            public void run() {
                IgnoreListManager.getInstance(view.getContext())
                        .addToIgnoreApp(data.packageName);
            }
        }).start();
        view.removeThreat(data);
    }

    @Override
    public final void deleteThreatFile(ThreatData data) {
        AntivirusMainView view = this.view;
        if (view == null) {
            return;
        }

        // Here packageName is used as a file path. The entry is removed only when File.delete
        // returns true, so a file that could not be deleted stays listed.
        File file = new File(data.packageName);
        if (file.delete()) {
            view.removeThreat(data);
        }
    }

    @Override
    public final void checkUninstallThreat() {
        AntivirusMainView view = this.view;
        if (view == null) {
            return;
        }

        // The check needs a remembered threat with a non-empty package name. If that package is no
        // longer installed, the uninstall is taken as done and the entry is removed; if it is
        // still installed, nothing changes.
        if (currentUninstallThreatData != null && !TextUtils.isEmpty(currentUninstallThreatData.packageName)) {
            LOG.d("==> currentUninstallThreatData is not null");
            if (!SystemUtils.isAppInstalled(view.getContext(), currentUninstallThreatData.packageName)) {
                view.removeThreat(currentUninstallThreatData);
            }
        }
    }

    @Override
    public final void clearClipboard(final RiskThreatData riskThreatData) {
        AntivirusMainView view = this.view;
        if (view == null) {
            return;
        }

        Context context = view.getContext();
        ClipboardWatcher clipboardWatcher = ClipboardWatcher.getInstance(context);
        // Setting a plain-text clip with null text replaces the previous primary clip. The label
        // includes the current time in milliseconds.
        ClipData clipData = ClipData.newPlainText("clear_by_fc_" + System.currentTimeMillis(), null);
        clipboardWatcher.clipboardManager.setPrimaryClip(clipData);
        view.removeThreat(riskThreatData);
    }

    @Override
    public final void onRiskLoaded(RiskThreatData riskData) {
        AntivirusMainView view = this.view;
        if (view == null) {
            return;
        }

        // The threat is remembered before the uninstall request so that checkUninstallThreat,
        // called afterwards, can tell whether the app was removed.
        currentUninstallThreatData = riskData;
        view.uninstallThreat(riskData);
    }

    @Override
    public final void onIssueCountChanged(int numberOfIssue) {
        AntivirusMainView view = this.view;
        if (view == null) {
            return;
        }
        IgnoreListManager manager = IgnoreListManager.getInstance(view.getContext());
        Context context = manager.context;
        // The count is stored through the manager's reportLogger under the "RiskIssueCount" key,
        // with the manager's own context.
        manager.reportLogger.setInt(context, numberOfIssue, "RiskIssueCount");
    }

    @Override
    public final void onRealtimeMonitorEnabled(RiskThreatData riskThreatData) {
        AntivirusMainView view = this.view;
        if (view == null) {
            return;
        }

        // The flag is saved in the private "antivirus" preferences. The threat is removed from the
        // view even when no editor is obtained.
        SharedPreferences prefs = view.getContext().getSharedPreferences("antivirus", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs == null ? null : prefs.edit();
        if (editor != null) {
            editor.putBoolean("is_realtime_monitor_enabled", true);
            editor.apply();
        }
        view.removeThreat(riskThreatData);
    }

    @Override
    public final void onDestroy() {
        if (scanTask != null) {
            // The callback is cleared first, which detaches this presenter before the task is
            // flagged cancelled and the engine's scanner is stopped.
            scanTask.callback = null;
            scanTask.cancelled = true;
            ((VirusEngine) scanTask.engineHolder.engine).scanner.stop();
            scanTask = null;
        }
    }
}
