/*
 * Declares the one call a junk scan screen's presenter must accept, on top of those inherited from
 * Presenter.
 */
package junkcontract;

import app.scan.JunkScanResult;
import mvp.Presenter;

/**
 * Presenter of the junk scan screen; rescan drops the results of an earlier run.
 */
public interface ScanJunkContract extends Presenter {
    void startScan(JunkScanResult scanResult, boolean rescan);
}
