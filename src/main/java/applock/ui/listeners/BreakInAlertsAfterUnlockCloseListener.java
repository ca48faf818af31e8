/*
 * Click handler that closes the break-in alerts screen shown after unlocking by finishing that
 * activity, with no other effect.
 */
package applock.ui.listeners;

import android.view.View;

import ora.lib.applock.ui.activity.BreakInAlertsAfterUnlockActivity;

public final class BreakInAlertsAfterUnlockCloseListener implements View.OnClickListener {
    public final BreakInAlertsAfterUnlockActivity activity;

    public BreakInAlertsAfterUnlockCloseListener(BreakInAlertsAfterUnlockActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
