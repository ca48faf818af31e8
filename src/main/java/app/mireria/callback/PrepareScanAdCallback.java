/*
 * Reacts to the interstitial shown before a junk scan. If the ad shows, the preparing activity is
 * flagged to open the scan screen. If it fails, the scan screen starts directly with the scan
 * result passed through TempStore, and the preparing activity finishes.
 */
package app.mireria.callback;

import android.app.Activity;
import android.content.Intent;

import app.analytics.Logger2;

import app.foreground.TempStore;

import app.scan.JunkScanResult;

import app.utils.InterstitialUtil;

import ora.lib.mireria.ui.activity.PrepareScanJunkActivity;
import ora.lib.mireria.ui.activity.ScanJunkActivity;

public final class PrepareScanAdCallback implements InterstitialUtil.InterstitialCallback {
    public final PrepareScanJunkActivity activity;
    public final JunkScanResult helper;

    public PrepareScanAdCallback(PrepareScanJunkActivity activity, JunkScanResult trashScanHelper) {
        this.activity = activity;
        this.helper = trashScanHelper;
    }

    @Override
    public final void onShown() {
        activity.shouldOpenScanJunk = true;
    }

    @Override
    public final void onFailed(Activity currentActivity) {
        PrepareScanJunkActivity.LOG.debug("==> onAdFailedToShow");
        Logger2 logger = ScanJunkActivity.LOG;
        Intent intent = new Intent(currentActivity, ScanJunkActivity.class);
        // Stored before startActivity so the result is in place when the scan screen launches.
        TempStore.getInstance().put(helper, "mireria://junkfinder");
        currentActivity.startActivity(intent);
        activity.finish();
    }
}
