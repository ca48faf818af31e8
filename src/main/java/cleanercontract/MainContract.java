/*
 * The WhatsApp cleaner main screen's presenter: a scan request, then the files collected.
 */
package cleanercontract;

import cleanermodel.DataCollected;

import mvp.Presenter;

/**
 * What the WhatsApp cleaner main screen asks of its presenter.
 */
public interface MainContract extends Presenter {
    /**
     * Scans the WhatsApp folders; the view is told what was found.
     */
    void startScan();

    /**
     * Receives the scan's file list for further processing.
     */
    void onDataCollected(DataCollected dataCollected);
}
