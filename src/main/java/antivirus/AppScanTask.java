/*
 * Scans one installed package off the main thread and hands the outcome to an antivirus presenter.
 * runInBackground looks up the package, runs the VirusScanner with scanCallback and returns the
 * first result. onTaskStarted stamps a start time on the listener, and onTaskFinished reads that
 * time back to keep the scanning screen up for a minimum time. listener must be an
 * AntivirusAppsPresenter.AppScanListener, since both UI hooks cast it.
 */
package antivirus;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import analytics.AnalyticsTracker;
import io.bidmachine.media3.exoplayer.audio.b_2;
import logging.Logger;
import ora.lib.antivirus.ui.presenter.AntivirusAppsPresenter;
import ora.lib.common.avengine.model.ScanResult;
import task.BaseAsyncTask;
import app.antivirus.ui.ScanResultView;
import app.virusscan.AntivirusComponent;
import app.virusscan.VirusScanner;

public final class AppScanTask extends BaseAsyncTask<Void, Void, ScanResult> {
  public static final Logger logger = Logger.forClass(AppScanTask.class);
  public final AntivirusComponent scanEngine;
  public final String packageName;

  public AppScanTask(Context context, String packageName) {
    this.scanEngine = AntivirusComponent.getInstance(context.getApplicationContext());
    this.packageName = packageName;
  }

  @Override public final ScanResult runInBackground(Void[] params) {
    VirusScanner scanner = (VirusScanner) scanEngine.impl;
    PackageManager packageManager = scanner.context.getPackageManager();
    PackageInfo packageInfo;
    try {
      // A failed lookup is logged and leaves packageInfo null, and the scan still runs on a
      // one-element list that holds that null.
      packageInfo = packageManager.getPackageInfo(packageName, 64);
    } catch (Exception e) {
      VirusScanner.logger.error(null, e);
      packageInfo = null;
    }
    ArrayList<ScanResult> scanResults =
        scanner.scanPackages(Collections.singletonList(packageInfo), scanCallback);
    // An empty result list yields null, and onTaskFinished passes that null on unchanged.
    return scanResults.isEmpty() ? null : scanResults.get(0);
  }

  public final app.scan.cloud.ScanListener scanCallback = new app.scan.cloud.ScanListener() {
    @Override public final boolean isCanceled() {
      // The scanner can poll this to learn whether the task was cancelled.
      return AppScanTask.this.isCancelled();
    }

    @Override public final void onProgress(ScanResult scanResult, int progress) {

    }

    @Override public final void onError(String errorMsg) {
      logger.error(errorMsg, null);
    }

    @Override public final void onTotal(int total) {
      // The analytics event is sent only for a positive count, so a total of zero or below logs
      // nothing.
      if (total > 0) {
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        HashMap<String, Object> params = new HashMap<>();
        params.put("count", total);
        tracker.logEvent("scan_virus_3rd_party", params);
      }
    }
  };

  @Override public final void onTaskStarted() {
    if (listener != null) {
      AntivirusAppsPresenter.AppScanListener callback =
          (AntivirusAppsPresenter.AppScanListener) listener;
      AntivirusAppsPresenter.LOG.debug("==> onScanStart, taskId: " + taskId);
      // onTaskFinished reads scanStartTime back to work out how long the scanning state has been
      // on screen, so it must be set here first.
      callback.scanStartTime = System.currentTimeMillis();
      ScanResultView view = callback.presenter.view;
      if (view != null) {
        view.showScanning();
      }
    }
  }

  @Override public final void onTaskFinished(ScanResult result) {
    if (listener != null) {
      AntivirusAppsPresenter.AppScanListener callback =
          (AntivirusAppsPresenter.AppScanListener) listener;
      AntivirusAppsPresenter.LOG.debug("==> onScanComplete, scanResult: " + result);
      AntivirusAppsPresenter presenter = callback.presenter;
      ScanResultView view = presenter.view;
      if (view != null) {
        // Keep the scanning state on screen for at least four seconds.
        long elapsed = System.currentTimeMillis() - callback.scanStartTime;
        // Example: after 1500 ms the delay is 4000 − 1500 = 2500 ms, and a b_2 runnable built from
        // callback and result is posted on the presenter's mainHandler. At 4000 ms or more the
        // result is shown at once.
        if (elapsed < 4000L) {
          presenter.mainHandler.postDelayed(new b_2(10, callback, result), 4000L - elapsed);
        } else {
          view.showScanResult(result);
        }
      }
    }
  }

  /**
   * The caller sets this before execution, and while it is null both UI hooks do nothing.
   */
  public ScanListener listener;

  public interface ScanListener {
  }
}
