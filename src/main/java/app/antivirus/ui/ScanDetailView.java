package app.antivirus.ui;

import tm.BasePresenter;

public interface ScanDetailView extends BasePresenter {
    /**
     * Shows the path being scanned at the moment.
     */
    void showScanPath(String str);

    void showMessage(String str);
}
