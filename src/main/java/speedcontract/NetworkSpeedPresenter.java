/*
 * Adds a single call, stopSpeedTest, to the presenter calls that MireRiaView already declares.
 */
package speedcontract;

import app.mireria.MireRiaView;

/**
 * Presenter contract of the network speed test screen: the scan lifecycle the screen drives, and
 * stopSpeedTest, which ends a running test and drops its queued view updates.
 */
public interface NetworkSpeedPresenter extends MireRiaView {
    void stopSpeedTest();
}
