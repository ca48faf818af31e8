/*
 * Takes the presenter's current junk scan, prepares it on the calling thread, and posts the
 * outcome to the presenter's handler. The posted part checks the presenter again, because by then
 * the view may be gone or a new scan may have replaced this one.
 */
package scanrunner;

import app.scan.JunkScanResult;
import junkcontract.PrepareScanJunkView;
import ora.lib.mireria.ui.presenter.PrepareScanJunkPresenter;

/**
 * Prepares the presenter's junk scan on a worker thread, then tells the view on the presenter's
 * handler, unless the scan was replaced or cancelled meanwhile.
 */
public final class ScanRunnable implements Runnable {
    public final PrepareScanJunkPresenter presenter;
    public final int action;

    public ScanRunnable(PrepareScanJunkPresenter presenter, int action) {
        this.presenter = presenter;
        this.action = action;
    }

    @Override
    public final void run() {
        // scanTask is read once, so later checks compare the presenter's field against this
        // instance.
        final JunkScanResult scanResult = presenter.scanTask;
        if (scanResult == null) {
            return;
        }
        scanResult.prepare();
        presenter.handler.post(new Runnable() {
            @Override
            public void run() {
                PrepareScanJunkView view = presenter.view;
                // The identity check drops the result of a scan that a newer scan replaced while
                // prepare() was running.
                if (view == null || scanResult.cancelled || presenter.scanTask != scanResult) {
                    return;
                }
                view.onScanPrepared(scanResult);
            }
        });
    }
}
