/*
 * Forwards two kinds of events for the antivirus main screen. The BaseInterstitialActivity
 * callback onAction asks the activity to load its banner ad. The title bar's h callback opens the
 * antivirus settings screen, with the stored activity as the launching context.
 */
package app.ui.callback2;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.welvelix.common.ui.view.TitleBar;

import base.activity.BaseInterstitialActivity;

import ora.lib.antivirus.ui.activity.AntivirusMainActivity;
import ora.lib.antivirus.ui.activity.AntivirusSettingsActivity;

public final class AntivirusMainListener implements TitleBar.h_2, BaseInterstitialActivity.Callback {
    public final AntivirusMainActivity activity;

    public AntivirusMainListener(AntivirusMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAction() {
        activity.loadBannerAd();
    }

    @Override
    public final void h(View view) {
        // The activity itself serves as the Context, and the Intent carries no flags, so the
        // settings screen is started from the activity's own task.
        Context context = this.activity;
        context.startActivity(new Intent(context, AntivirusSettingsActivity.class));
    }
}
