/*
 * Opens the antivirus settings screen with an explicit intent that starts from the main screen's
 * activity.
 */
package handlers;

import android.content.Intent;
import android.view.View;

import ora.lib.antivirus.ui.activity.AntivirusMainActivity;
import ora.lib.antivirus.ui.activity.AntivirusSettingsActivity;

/**
 * The settings button of the antivirus main screen: opens the antivirus settings.
 */
public final class SettingsItemListener implements View.OnClickListener {
    public final AntivirusMainActivity activity;

    public SettingsItemListener(AntivirusMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, AntivirusSettingsActivity.class));
    }
}
