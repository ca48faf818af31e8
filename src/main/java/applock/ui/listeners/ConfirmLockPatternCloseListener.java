/*
 * Click handler that closes the pattern confirmation screen by calling finish on the activity, so
 * whatever that activity's finish does applies here.
 */
package applock.ui.listeners;

import android.view.View;

import ora.lib.applock.ui.activity.ConfirmLockPatternActivity;

public final class ConfirmLockPatternCloseListener implements View.OnClickListener {
    public final ConfirmLockPatternActivity activity;

    public ConfirmLockPatternCloseListener(ConfirmLockPatternActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
