/*
 * Click handler that flips the disguise lock activity's enable toggle, switching it off when it is
 * checked and on when it is not, with true passed to both toggle calls.
 */
package applock.ui.listeners;

import android.view.View;

import com.welvelix.common.ui.thinklist.ThinkToggleButton;

import ora.lib.applock.ui.activity.DisguiseLockActivity;

public final class DisguiseToggleClickListener implements View.OnClickListener {
    public final DisguiseLockActivity activity;

    public DisguiseToggleClickListener(DisguiseLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ThinkToggleButton toggle = this.activity.enableToggle;
        if (toggle.checked) {
            toggle.toggleOff(true);
        } else {
            toggle.toggleOn(true);
        }
    }
}
