package app.antivirus.ui;

import android.content.Context;

import ora.lib.common.avengine.model.ScanResult;

import mvp.BaseView;

public interface ScanResultView extends BaseView {
    void showScanning();

    /**
     * The app is not installed (any more): nothing to scan.
     */
    void showUninstalled();

    /**
     * Called with the scan result once a result is ready.
     */
    void showScanResult(ScanResult scanResult);

    Context getContext();

    /**
     * Shown when the app counts as safe, for example after it went on the ignore list.
     */
    void showNoVirusResult();
}
