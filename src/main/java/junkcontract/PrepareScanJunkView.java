/*
 * Declares how the prepare-scan presenter reaches its screen: start the scan, and hand over the
 * result once it is ready.
 */
package junkcontract;

import android.content.Context;

import app.scan.JunkScanResult;
import mvp.BaseView;

/**
 * The screen that prepares a junk scan; told when the scan is ready to run.
 */
public interface PrepareScanJunkView extends BaseView {
    Context getContext();

    void startJunkScan();

    /**
     * Receives the presenter's scan result when preparing ends, including a preparation cut short.
     */
    void onScanPrepared(JunkScanResult scanResult);
}
