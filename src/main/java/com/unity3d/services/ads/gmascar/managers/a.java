/*
 * Posted to update the scan screen after one risk check: it passes the stage's view, false for the
 * second flag, and whether the item's riskType is 0 to setStateIcon.
 */
package com.unity3d.services.ads.gmascar.managers;

import model.RiskItem;
import ora.lib.wifisecurity.ui.activity.WifiSecurityMainActivity;

/**
 * Reveals the fourth Wi-Fi security stage (SSL split) on the scan screen: its icon turns safe or
 * warning.
 */
public final class a implements Runnable {
    public final int kind;
    public final WifiSecurityMainActivity activity;
    public final RiskItem item;

    public a(int kind, WifiSecurityMainActivity activity, RiskItem item) {
        this.kind = kind;
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void run() {
        // A riskType of 0 counts as safe; any other value shows the warning state.
        WifiSecurityMainActivity.setStateIcon(activity.sslSplitStateView, false, item.riskType == 0);
    }
}
