/*
 * Click handler that abandons PIN selection by finishing the activity; nothing entered is saved.
 */
package applock.ui.listeners;

import android.view.View;

import ora.lib.applock.ui.activity.ChooseLockPinActivity;

public final class ChooseLockPinCloseListener implements View.OnClickListener {
    public final ChooseLockPinActivity activity;

    public ChooseLockPinCloseListener(ChooseLockPinActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
