/*
 * Runnable that, when run, fetches the screen's current presenter and starts its Wi-Fi security
 * check.
 */
package wifisecurity;

import ora.lib.wifisecurity.ui.activity.WifiSecurityMainActivity;
import ora.lib.wifisecurity.ui.presenter.WifiSecurityMainPresenter;

/**
 * Starts the Wi-Fi security check of the screen's presenter; the screen runs it once it may
 * (performAction).
 */
public final class WifiScanAction implements Runnable {
    public final WifiSecurityMainActivity activity;

    public WifiScanAction(WifiSecurityMainActivity activity) {
        this.activity = activity;
    }

    /**
     * The presenter is read from the holder at run time, not at construction, so the action uses
     * whichever presenter is current at that moment.
     */
    @Override
    public void run() {
        ((WifiSecurityMainPresenter) activity.presenterHolder.get()).checkWifiSecurity();
    }
}
