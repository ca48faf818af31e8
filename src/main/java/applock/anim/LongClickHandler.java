/*
 * Handles long presses for two screens, with kind choosing which type target is cast to. Kind 0
 * treats target as a fake force-stop dialog and, through its listener, turns off the locking
 * view's disguise mode. Any other kind treats target as the About screen. Depending on a stored
 * flag, it either opens the developer screen or shows a question dialog first. A kind that does
 * not match target's real class throws ClassCastException.
 */
package applock.anim;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;

import app.utils.AppUtils;
import ora.lib.applock.ui.view.FakeForceStopDialogView;
import ora.lib.applock.ui.view.FakeForceStopListenerImpl;
import ora.lib.applock.ui.view.LockingView;
import ora.lib.main.ui.activity.AboutActivity;
import ora.lib.main.ui.activity.developer.DeveloperActivity;

public final class LongClickHandler implements View.OnLongClickListener {

    public final int kind;
    public final KeyEvent.Callback target;

    public LongClickHandler(KeyEvent.Callback target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onLongClick(View v) {
        switch (kind){
            case 0: {
                FakeForceStopDialogView.ForceStopDialogState listener = ((FakeForceStopDialogView) target).listener;
                if (listener == null) {
                    // Returning false leaves the long press unconsumed when the dialog has no
                    // listener.
                    return false;
                }
                // The listener must be a FakeForceStopListenerImpl; its callback is the locking
                // view that gets changed.
                LockingView lockingView = ((FakeForceStopListenerImpl) listener).callback;
                lockingView.disguiseLockContainer.setVisibility(View.GONE);
                // The container is hidden before the mode is switched off.
                lockingView.setDisguiseLockModeEnabled(false);
                return true;
            }
            default: {
                AboutActivity activity = (AboutActivity) target;
                Context context = activity.getApplicationContext();
                boolean devMode = AppUtils.isDevMode();
                SharedPreferences pref = context.getSharedPreferences("main", 0);
                // Mode 0 opens a private preference file. With no stored value, the flag falls
                // back to whether dev mode is on.
                boolean doorOpened = pref != null ? pref.getBoolean("developer_door_opened", devMode) : devMode;


                if (doorOpened) {
                    activity.startActivity(new Intent((Context) activity, DeveloperActivity.class));
                    // Because the About screen is finished, going back from the developer screen
                    // does not return to it.
                    activity.finish();
                } else {
                    AboutActivity.DoorQuestionDialog dialog = new AboutActivity.DoorQuestionDialog();
                    // The string is the tag the dialog is shown under.
                    dialog.showDialog(activity,"developerPanelConfirmDialog");
                }
                return true;
            }
        }
    }
}
