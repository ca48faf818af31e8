/*
 * Callbacks showing the scan's current path and a text message.
 */
package app.antivirus.ui;

import mvp.Presenter;

public interface ScanDetailView extends Presenter {
    void showScanPath(String str);

    void showMessage(String str);
}
