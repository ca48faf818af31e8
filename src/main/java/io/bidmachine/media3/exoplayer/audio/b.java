/*
 * Runnable that sets the encryption stage icon on the Wi-Fi security screen from a RiskItem. A
 * riskType of 0 counts as safe, and any other value shows the warning.
 */
package io.bidmachine.media3.exoplayer.audio;

import model.RiskItem;
import ora.lib.wifisecurity.ui.activity.WifiSecurityMainActivity;

/**
 * Reveals the second Wi-Fi security stage (encryption) on the scan screen: its icon turns safe or
 * warning.
 */
public final class b implements Runnable {
    public final int kind;
    public final WifiSecurityMainActivity activity;
    public final RiskItem item;

    public b(int kind, WifiSecurityMainActivity activity, RiskItem item) {
        this.kind = kind;
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void run() {
        // This call changes a view, so the runnable has to run on the main thread; the third
        // argument is true only for riskType 0.
        WifiSecurityMainActivity.setStateIcon(activity.wifiAuthStateView, false, item.riskType == 0);
    }
}
