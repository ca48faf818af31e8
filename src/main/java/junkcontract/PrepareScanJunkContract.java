/*
 * Declares how the prepare-scan screen drives its presenter: start preparing and read the result
 * it built.
 */
package junkcontract;

import app.scan.JunkScanResult;
import mvp.Presenter;

/**
 * Presenter of the screen that prepares a junk scan.
 */
public interface PrepareScanJunkContract extends Presenter {
    void prepareScan();

    /**
     * Gives the scan result the presenter built while preparing.
     */
    JunkScanResult getScanResult();
}
