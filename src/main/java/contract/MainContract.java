/*
 * Declares the Wi-Fi security screen's presenter calls, which follow the view's steps: start
 * checks the connection, onWifiConnectedShown runs the staged scan, and the continue and location
 * callbacks resume after the user acts.
 */
package contract;

import mvp.Presenter;

/**
 * What the Wi-Fi security screen asks of its presenter.
 */
public interface MainContract extends Presenter {
    /**
     * Checks that Wi-Fi is on and connected and shows the network, or the state that stops the
     * scan.
     */
    void start();

    /**
     * The connected network is on screen: the scan stages run.
     */
    void onWifiConnectedShown();

    /**
     * The user keeps using a risky network.
     */
    void onContinueScan();

    /**
     * The location hint was closed: the checks start again.
     */
    void onLocationUnavailableHidden();

    void checkWifiSecurity();
}
