/*
 * Single callback telling the screen that the scan has finished.
 */
package app.antivirus.ui;

import mvp.Presenter;

public interface ScanFinishView extends Presenter {
    void showScanFinished();
}
