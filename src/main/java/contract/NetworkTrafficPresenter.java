/*
 * Declares how the traffic screen starts a scan for a sort type with a minimum display time, and
 * how it stops one.
 */
package contract;

import mvp.Presenter;

/**
 * The network traffic screen's presenter: runs one traffic scan at a time for a sort type
 * (0 and 1 by day, 2 by hour), showing the scan for at least the given number of ms.
 */
public interface NetworkTrafficPresenter extends Presenter {
    void startScan(int scanType, long scanTime);

    void stopScan();
}
