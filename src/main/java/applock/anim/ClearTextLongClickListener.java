/*
 * Empties the owning LockingView's password entry when a view is long-pressed.
 */
package applock.anim;

import android.view.View;

import ora.lib.applock.ui.view.LockingView;

public final class ClearTextLongClickListener implements View.OnLongClickListener {

    public final LockingView owner;

    public ClearTextLongClickListener(LockingView owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onLongClick(View v) {
        owner.passwordEntry.setText("");
        // Returning true consumes the long press, so no ordinary click is delivered after it.
        return true;
    }
}
