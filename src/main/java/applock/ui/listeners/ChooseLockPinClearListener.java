/*
 * Long-press handler that empties the PIN field in one go; returning true consumes the long press
 * so no normal click follows.
 */
package applock.ui.listeners;

import android.view.View;

import ora.lib.applock.ui.activity.ChooseLockPinActivity;

public final class ChooseLockPinClearListener implements View.OnLongClickListener {
    public final ChooseLockPinActivity activity;

    public ChooseLockPinClearListener(ChooseLockPinActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        this.activity.pinInput.setText(null);
        return true;
    }
}
