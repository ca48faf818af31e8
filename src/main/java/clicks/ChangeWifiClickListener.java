/*
 * Sends the user to the system Wi-Fi settings, then tells the Wi-Fi security screen that the
 * current network is not to be kept.
 */
package clicks;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import ora.lib.wifisecurity.ui.activity.WifiSecurityMainActivity;

/**
 * Leaves the risky network: opens the Wi-Fi settings to pick another one and closes the scan.
 */
public final class ChangeWifiClickListener implements View.OnClickListener {
    public final WifiSecurityMainActivity activity;
    public final int kind;

    public ChangeWifiClickListener(WifiSecurityMainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
        // false is the opposite answer to WifiUseClickListener's kind 0, which passes true.
        activity.onContinueChoice(false);
    }
}
