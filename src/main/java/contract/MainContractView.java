/*
 * Extends the shared MainView with the WhatsApp cleaner's own calls: the scan result, refresh and
 * clean completion, a preparation timeout, and the custom title and subtitle the screen supplies.
 */
package contract;

import data.ScanResult;

/**
 * The WhatsApp cleaner's main screen as its presenter drives it: the scan result by message type.
 */
public interface MainContractView extends MainView {
    void showScanResult(ScanResult result);

    void onDataRefreshed();

    void onCleanCompleted();

    void onPrepareTimeout();

    String getCustomTitle();

    String getCustomSubtitle();
}
