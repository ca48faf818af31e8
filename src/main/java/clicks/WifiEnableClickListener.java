/*
 * Sends the user from the Wi-Fi security screen to the system settings page that kind selects.
 * Kind 0 opens this app's details page, and any other kind opens the Wi-Fi page.
 */
package clicks;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import ora.lib.wifisecurity.ui.activity.WifiSecurityMainActivity;

/**
 * Kind 0 opens this app's system settings so that location access can be granted, and hides the
 * location hint; kind 1 opens the Wi-Fi settings so that Wi-Fi can be turned on.
 */
public final class WifiEnableClickListener implements View.OnClickListener {
    public final WifiSecurityMainActivity activity;
    public final int kind;

    public WifiEnableClickListener(WifiSecurityMainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 0) {
            // The package: URI built from the activity's package name scopes the details screen to
            // this app.
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + activity.getPackageName()));
            // NEW_TASK starts the settings screen in a task of its own.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            // The hint is hidden as soon as the settings open, without waiting to learn whether
            // access was granted.
            activity.hideLocationUnavailable();
        } else {
            // Any kind other than 0 takes this branch.
            activity.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
        }
    }
}
