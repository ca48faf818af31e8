/*
 * Carries a presenter and a scan result to a later run. run casts target to
 * WifiSecurityMainPresenter and argument to WifiSecurityResult, then passes the result to the
 * presenter's view. Kind is not checked, so every instance takes this path.
 */
package app.mivenix;

import app.wifisecurity.model.WifiSecurityResult;
import ora.lib.wifisecurity.ui.presenter.WifiSecurityMainPresenter;
import wifiview.WifiSecurityView;

/**
 * Runs on the main thread with a scan step's result. Kind 17: the network access check has
 * finished, and its result is shown on the Wi-Fi security screen, if that is still attached.
 */
public final class AdTaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public AdTaskRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        WifiSecurityMainPresenter presenter = (WifiSecurityMainPresenter) this.target;
        WifiSecurityResult result = (WifiSecurityResult) this.argument;
        WifiSecurityView view = (WifiSecurityView) presenter.view;
        // A null view drops the result; it is not kept for later delivery.
        if (view != null) {
            view.showScanResult(result);
        }
    }
}
