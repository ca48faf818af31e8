/*
 * Title-bar button handler on the PIN confirmation screen that starts the app-lock password reset
 * screen, using the activity as the launching context; the confirmation screen is not finished
 * here.
 */
package applock.ui.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.welvelix.common.ui.view.TitleBar;

import ora.lib.applock.ui.activity.AppLockResetPasswordActivity;
import ora.lib.applock.ui.activity.ConfirmLockPinActivity;

public final class ConfirmLockPinResetListener implements TitleBar.ButtonClickListener {
    public final ConfirmLockPinActivity activity;

    public ConfirmLockPinResetListener(ConfirmLockPinActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onButtonClick(View view) {
        Context context = this.activity;
        context.startActivity(new Intent(context, AppLockResetPasswordActivity.class));
    }
}
