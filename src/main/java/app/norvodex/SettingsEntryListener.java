/*
 * Handles the main screen's title-bar button by starting the settings activity. The explicit
 * intent is built from the main activity as its context, so the new screen goes on that activity's
 * task.
 */
package app.norvodex;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.welvelix.common.ui.view.TitleBar;

import ora.lib.telsara.ui.activity.TelsaRaMainActivity;
import ora.lib.telsara.ui.activity.TelsaRaSettingsActivity;
import ora.lib.telsara.ui.view.GraffitiView;

final public class SettingsEntryListener implements TitleBar.ButtonClickListener, GraffitiView.Listener {
    public final TelsaRaMainActivity activity;

    public SettingsEntryListener(TelsaRaMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(View view) {
        Context context = activity;
        context.startActivity(new Intent(context, TelsaRaSettingsActivity.class));
    }
}
