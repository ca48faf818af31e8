/*
 * Click handler that closes the disguise lock screen by finishing its activity, with no other
 * effect.
 */
package applock.ui.listeners;

import android.view.View;

import ora.lib.applock.ui.activity.DisguiseLockActivity;

public final class DisguiseLockCloseListener implements View.OnClickListener {
    public final DisguiseLockActivity activity;

    public DisguiseLockCloseListener(DisguiseLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
