package app.antivirus.ui;

import android.content.Context;

import ora.lib.common.avengine.model.ScanResult;

import um.BaseView;

public interface ScanResultView extends BaseView {
    void showScanning();

    void showScanComplete();

    /**
     * Called with the scan result once a result is ready.
     */
    void showScanResult(ScanResult scanResult);

    Context getContext();

    /**
     * Shown when there is nothing to list.
     */
    void showEmpty();
}
