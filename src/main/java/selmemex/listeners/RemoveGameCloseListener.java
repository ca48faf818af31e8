/*
 * Closes the remove-game screen by finishing its activity when clicked; the view argument is not
 * used.
 */
package selmemex.listeners;

import android.view.View;

import ora.lib.selmemex.ui.activity.RemoveGameActivity;

public final class RemoveGameCloseListener implements View.OnClickListener {
    public final RemoveGameActivity activity;

    public RemoveGameCloseListener(RemoveGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
