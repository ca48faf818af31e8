/*
 * Shows the result of the SSL strip check on the Wi-Fi scan screen. It sets that stage's icon from
 * whether the item's riskType is 0.
 */
package io.bidmachine.media3.exoplayer.video;

import model.RiskItem;
import ora.lib.wifisecurity.ui.activity.WifiSecurityMainActivity;

/**
 * Reveals the third Wi-Fi security stage (SSL strip) on the scan screen: its icon turns safe or
 * warning.
 */
public final class h implements Runnable {
    public final int kind;
    public final WifiSecurityMainActivity activity;
    public final RiskItem item;

    public h(int kind, WifiSecurityMainActivity activity, RiskItem item) {
        this.kind = kind;
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void run() {
        // The last argument is true only when riskType is 0, the same no-risk test the result
        // screen uses; the second argument is always false here.
        WifiSecurityMainActivity.setStateIcon(activity.sslStripStateView, false, item.riskType == 0);
    }
}
