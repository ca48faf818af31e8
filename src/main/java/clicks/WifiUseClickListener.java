/*
 * Answers the risky-network prompt either by staying on the network or by opening the Wi-Fi
 * settings.
 */
package clicks;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import ora.lib.wifisecurity.ui.activity.WifiSecurityMainActivity;

/**
 * Kind 0 keeps using the risky network; kind 1 opens the Wi-Fi settings to pick a network.
 */
public final class WifiUseClickListener implements View.OnClickListener {
    public final WifiSecurityMainActivity activity;
    public final int kind;

    public WifiUseClickListener(WifiSecurityMainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 0) {
            // true is the "continue" answer; ChangeWifiClickListener sends false for the same
            // call.
            activity.onContinueChoice(true);
        } else {
            // Any kind other than 0 takes this branch, and the screen gets no answer here.
            activity.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
        }
    }
}
