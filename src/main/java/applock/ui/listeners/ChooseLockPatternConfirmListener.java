/*
 * Confirm-button handler for pattern selection: it logs success and then passes the activity's
 * current pattern field to saveLock, with no check of that pattern here.
 */
package applock.ui.listeners;

import android.view.View;

import ora.lib.applock.ui.activity.ChooseLockPatternActivity;

public final class ChooseLockPatternConfirmListener implements View.OnClickListener {
    public final ChooseLockPatternActivity activity;

    public ChooseLockPatternConfirmListener(ChooseLockPatternActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ChooseLockPatternActivity.LOG.info("Success to set Lock Pattern.", null);
        ChooseLockPatternActivity activity = this.activity;
        activity.saveLock(activity.pattern);
    }
}
