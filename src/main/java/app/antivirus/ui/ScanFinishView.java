package app.antivirus.ui;

import tm.BasePresenter;

public interface ScanFinishView extends BasePresenter {
    /**
     * Reports that a scan has finished.
     */
    void showScanFinished();
}
