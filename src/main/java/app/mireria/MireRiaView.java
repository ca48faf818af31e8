/*
 * View contract that reports scan state (scanning, paused, has result) and starts, stops or shows
 * a scan.
 */
package app.mireria;

import mvp.BaseView;

public interface MireRiaView extends BaseView {
    boolean isScanning();

    boolean isPaused();

    void startScan();

    boolean hasResult();

    void showResult();

    void onStopped();

    void stopScan();
}
