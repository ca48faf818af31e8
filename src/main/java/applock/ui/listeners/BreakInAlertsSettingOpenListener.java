/*
 * Title-bar button handler on the break-in alerts screen that opens the break-in alert settings
 * screen, using the owning activity as the launching context; the alerts screen itself is not
 * finished here.
 */
package applock.ui.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.welvelix.common.ui.view.TitleBar;

import ora.lib.applock.ui.activity.BreakInAlertSettingActivity;
import ora.lib.applock.ui.activity.BreakInAlertsAfterUnlockActivity;

public final class BreakInAlertsSettingOpenListener implements TitleBar.ButtonClickListener {
    public final BreakInAlertsAfterUnlockActivity activity;

    public BreakInAlertsSettingOpenListener(BreakInAlertsAfterUnlockActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onButtonClick(View view) {
        Context context = this.activity;
        context.startActivity(new Intent(context, BreakInAlertSettingActivity.class));
    }
}
