/*
 * Routes clicks from many screens through one class. The constructor fixes the type and the object
 * to act on. onClick switches on the type, casts target to that branch's screen or dialog, and
 * runs that screen's action, such as finishing it, opening another activity or completing an app
 * update. The branches share no state, and each returns once its action is done.
 */
package app.listeners;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.DialogFragment;

import app.applock.PasswordUtils;
import app.interstitial.InterstitialLoadingDialog;

import com.welvelix.common.appupdate.FlexibleUpdateByGpDialogActivity;
import com.welvelix.common.appupdate.UpdateByGPController;
import com.welvelix.common.appupdate.UpdateDialogActivity;

import crypto.CryptoUtils;

import java.util.Set;

import ora.lib.antivirus.ui.activity.AntivirusAgreementActivity;
import ora.lib.applock.ui.activity.AddAppLockActivity;
import ora.lib.applock.ui.activity.AppLockMainActivity;
import ora.lib.applock.ui.activity.AppLockResetPasswordActivity;
import ora.lib.applock.ui.activity.ChooseLockPatternActivity;
import ora.lib.applock.ui.activity.ChooseLockPinActivity;
import ora.lib.applock.ui.activity.SecurityQuestionActivity;
import ora.lib.appmanager.ui.activity.AppManagerActivity;
import ora.lib.clipboardmanager.ui.activity.ClipboardManagerActivity;
import ora.lib.devicestatus.ui.activity.DeviceStatusActivity;
import ora.lib.main.ui.activity.AppLicenseUpgradeActivity;
import ora.lib.screencheck.ui.activity.ScreenCheckActivity;

import phone.clean.master.battery.antivirus.ora.R;

/**
 * One listener class serves many views. The type selects the branch, and target must be the class
 * that branch casts to, or the click throws ClassCastException. Types without a branch do nothing.
 */
public final class ClickListenerE implements View.OnClickListener {
    /**
     * Fixed for each instance, it picks the one switch branch that runs on every click.
     */
    public final int type;
    public final Object target;

    public ClickListenerE(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 6: {
                // OK on the "update downloaded" dialog closes it and installs the update.
                FlexibleUpdateByGpDialogActivity.FlexibleUpdateDialogFragment fragment =
                        (FlexibleUpdateByGpDialogActivity.FlexibleUpdateDialogFragment) this.target;
                // The fragment is dismissed before the install starts, so it closes even when the
                // controller holds no update manager.
                fragment.dismiss();
                UpdateByGPController controller = UpdateByGPController.getInstance();
                // With no update manager, the click only closes the dialog.
                if (controller.appUpdateManager != null) {
                    controller.appUpdateManager.completeUpdate();
                }
                return;
            }
            case 7:
                // A tap outside the update dialog closes the host activity.
                ((UpdateDialogActivity) this.target).finish();
                return;
            case 10: {
                // The checkbox and its text toggle the agreement; continue is enabled only while
                // it is checked.
                AntivirusAgreementActivity activity = (AntivirusAgreementActivity) this.target;
                activity.checkBox.toggle();
                // The state is read back after toggling, so checked enables continue and unchecked
                // disables it.
                activity.continueButton.setEnabled(activity.checkBox.isChecked());
                return;
            }
            // Types 12 and 19 only close their screens, AddAppLockActivity and
            // ClipboardManagerActivity respectively.
            case 12:
                ((AddAppLockActivity) this.target).finish();
                return;
            case 13:
                ((DialogFragment) this.target).dismissAllowingStateLoss();
                return;
            case 14: {
                AppLockResetPasswordActivity activity = (AppLockResetPasswordActivity) this.target;
                // Mode 0 is Context.MODE_PRIVATE.
                SharedPreferences preferences = activity.getSharedPreferences("app_lock", 0);
                // A null preferences object or a missing answer leaves stored null, which fails
                // the check below.
                String stored = preferences == null ? null : preferences.getString("encrypted_security_answer", null);
                // trim drops outer spaces, so " blue " matches a stored "blue".
                String answer = activity.answerEdit.getText().toString().trim();
                // Only an answer equal to the saved one opens the screen that sets a new lock.
                if (!TextUtils.isEmpty(stored) && !answer.isEmpty()
                        && answer.equals(CryptoUtils.decrypt(PasswordUtils.hashSalt, stored))) {
                    // Lock type 2 leads to the PIN screen. Any other value, including the default
                    // 1 when unset, leads to the pattern screen.
                    int lockType = preferences.getInt("lock_type", 1);
                    Intent intent = new Intent(activity,
                            lockType == 2 ? ChooseLockPinActivity.class : ChooseLockPatternActivity.class);
                    intent.putExtra("to_reset", true);
                    activity.startActivity(intent);
                    activity.finish();
                } else {
                    // A wrong or empty answer shakes the field and leaves the screen open for
                    // another try; the screen finishes only on success.
                    activity.answerEdit.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.th_shake));
                }
                return;
            }
            case 16: {
                // Skipping the question during first-time setup still leads on to the main lock
                // screen.
                SecurityQuestionActivity activity = (SecurityQuestionActivity) this.target;
                if (activity.isInitAppLock) {
                    activity.startActivity(new Intent(activity, AppLockMainActivity.class));
                }
                // The screen finishes in both cases; the main lock screen opens first only when
                // isInitAppLock is set.
                activity.finish();
                return;
            }
            case 18: {
                AppManagerActivity activity = (AppManagerActivity) this.target;
                Set<?> selected = activity.selectedPackages;
                // No selection means no dialog.
                if (selected != null && !selected.isEmpty()) {
                    AppManagerActivity.BackupConfirmDialogFragment dialog =
                            new AppManagerActivity.BackupConfirmDialogFragment();
                    android.os.Bundle args = new android.os.Bundle();
                    // The dialog gets the count of selected packages, so 3 selected apps pass 3
                    // under BACKUP_APPS_COUNT.
                    args.putInt("BACKUP_APPS_COUNT", selected.size());
                    dialog.setArguments(args);
                    dialog.showSafely(activity, "backup_confirm_dialog");
                }
                return;
            }
            case 19:
                ((ClipboardManagerActivity) this.target).finish();
                return;
            case 21: {
                // 258 asks the host to open the license upgrade screen.
                InterstitialLoadingDialog dialog = (InterstitialLoadingDialog) this.target;
                dialog.sendResult(258);
                // The result is sent before the dialog is dismissed.
                dialog.dismissSafely(dialog.getActivity());
                return;
            }
            case 22: {
                DeviceStatusActivity activity = (DeviceStatusActivity) this.target;
                // The device status screen is not finished, so it stays beneath the new screen.
                activity.startActivity(new Intent(activity, ScreenCheckActivity.class));
                return;
            }
            case 28: {
                AppLicenseUpgradeActivity activity = (AppLicenseUpgradeActivity) this.target;
                // Opens the subscription management page in whatever app handles the link and
                // leaves the upgrade screen open beneath it.
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/account/subscriptions")));
                return;
            }
            // Any type without a case, such as 8 or 29, returns without acting.
            default:
        }
    }
}
