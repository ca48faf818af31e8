/*
 * Routes a view click to one of many screen-specific handlers. Each instance pairs a target object
 * with an action code, and onClick switches on that code, casts the target to the type the case
 * expects, and runs that case's handler. Codes 0 through 28 each have their own case, and any
 * other code falls to the default, which treats the target as the license-upgrade activity. The
 * casts are unchecked, so a target whose runtime type does not match its code throws
 * ClassCastException on the first click, not at construction. Most cases finish an activity,
 * dismiss a dialog, or pass the click to a static method on the target's class.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import app.support.LicenseChecker;
import clipboard.ClipboardWatcher;
import clipboard2.ClipContentReuseTask;
import androidx.core.content.ContextCompat;
import com.welvelix.license.ui.presenter.LicenseUpgradePresenter;
import androidx.media3.common.C;
import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionParameters;
import privacy.PrivacyViewCallback;
import textfield.ClearTextDelegate;
import update.UpdateController;
import update.UpdateDialogFragment;
import viewclick.ViewClickDelegate;

import com.applovin.impl.z0_2;
import com.inmobi.media.l8_2;
import com.welvelix.license.ui.activity.DemoLicenseUpgradeActivity;
import com.welvelix.license.ui.activity.LicenseDebugActivity;
import com.vungle.ads.NativeAd;

import io.bidmachine.media3.ui.PlayerControlView;

import ora.lib.antivirus.ui.activity.AntivirusAppsActivity;
import ora.lib.antivirus.ui.activity.AntivirusIgnoreListMainActivity;
import ora.lib.antivirus.ui.activity.AntivirusSettingsActivity;
import ora.lib.antivirus.ui.activity.VirusPatternUpdateActivity;
import ora.lib.applock.ui.activity.AppLockSettingsActivity;
import ora.lib.applock.ui.activity.ChooseLockPatternActivity;
import ora.lib.applock.ui.activity.SecurityQuestionActivity;
import ora.lib.applock.ui.view.LockingTitleBar;
import ora.lib.applock.ui.view.LockingView;
import ora.lib.appmanager.ui.activity.AppManagerActivity;
import ora.lib.clipboardmanager.model.ClipContent;
import ora.lib.clipboardmanager.ui.activity.ClipboardManagerActivity;
import ora.lib.clipboardmanager.ui.activity.ClipboardManagerContentActivity;
import ora.lib.common.ui.activity.UsbFlashDiskAdActivity;
import ora.lib.common.ui.activity.UsbFlashDiskSoldOutActivity;
import ora.lib.common.ui.activity.UsbFlashDiskWebViewActivity;
import ora.lib.selmemex.ui.activity.AddGameActivity;
import ora.lib.selmemex.ui.activity.SelmeMexMainActivity;
import ora.lib.mireria.ui.activity.ScanJunkActivity;
import ora.lib.main.ui.activity.AppLicenseUpgradeActivity;

import phone.clean.master.battery.antivirus.ora.R;

public final class ActivityClickListener implements View.OnClickListener {

    // Selects which click handler runs for the target.
    public final int action;
    /**
     * The object the click acts on. Its required runtime type is set by action, and the listener
     * holds a strong reference to it for as long as the listener itself is reachable.
     */
    public final Object target;

    /**
     * The parameters come in the order target then action, the reverse of the field order, so
     * callers must not swap them.
     */
    public ActivityClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    /**
     * The clicked view v is forwarded only by the delegating cases 1, 2, 4 and 8 through 11; every
     * other case ignores it.
     */
    @Override
    public final void onClick(View v) {
        // Stays null unless case 22 finds a non-null preferences object, which lets that case skip
        // the write instead of failing.
        SharedPreferences.Editor editor = null;
        String passwordText;
        ClipContent clipContent;
        switch (this.action) {
            case 0:
                // The target is an inner object whose this$0$ field reaches the enclosing control
                // view, and the Player in h0 is read from there. With no player, or when command
                // 29 is not available, the click does nothing and k is left alone.
                androidx.media3.ui.c controlView = ((androidx.media3.ui.c.i_2) this.target).this$0$;
                Player player = controlView.h0;
                if (player != null && player.isCommandAvailable(29)) {
                    TrackSelectionParameters trackSelectionParameters = controlView.h0.getTrackSelectionParameters();
                    // The current parameters are rebuilt rather than replaced, so every other
                    // setting carries over. Only two things change: overrides of track type 3 are
                    // cleared, and every text selection flag except SELECTION_FLAG_FORCED is
                    // ignored.
                    controlView.h0.setTrackSelectionParameters(trackSelectionParameters.buildUpon().clearOverridesOfType(3).setIgnoredTextSelectionFlags(~C.SELECTION_FLAG_FORCED).build());
                    // Runs only on the path where the parameters were applied.
                    controlView.k.dismiss();
                    return;
                }
                return;
            case 1:
                z0_2.f((z0_2) this.target, v);
                return;
            case 2:
                ViewClickDelegate.onViewClick((ViewClickDelegate) this.target, v);
                return;
            case 3:
                ClearTextDelegate clearTextDelegate = (ClearTextDelegate) this.target;
                // With no bound edit text, nothing is cleared and the end icon is not refreshed.
                if (clearTextDelegate.editText != null) {
                    Editable text = clearTextDelegate.editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    // Runs even when getText returned null, so every click on a bound field
                    // recomputes the icon state.
                    clearTextDelegate.updateEndIcon();
                    return;
                }
                return;
            case 4:
                l8_2.a((l8_2) this.target, v);
                return;
            case 5:
                UpdateDialogFragment updateDialogFragment = (UpdateDialogFragment) this.target;
                UpdateController instance = UpdateController.getInstance();
                UpdateController.logger.info("User clicked skip button");
                // A controller that is not ready to check closes the dialog without recording any
                // skip.
                if (!instance.isReadyToCheck()) {
                    updateDialogFragment.dismiss();
                    return;
                } else if (updateDialogFragment.getActivity() == null) {
                    UpdateController.logger.error("dialogFragment or activity is null", null);
                    updateDialogFragment.dismiss();
                    return;
                } else {
                    Context applicationContext = updateDialogFragment.getActivity().getApplicationContext();
                    // Only a skippable version is recorded: the latest versionCode is stored as a
                    // long under SkippedLatestVersionCode through the application context. Either
                    // way, the dialog is dismissed afterwards.
                    if (instance.isVersionSkippable()) {
                        UpdateController.logger.info("Version is skippable, reset update info and delete downloaded file");
                        long versionCode = instance.latestVersionInfo.versionCode;
                        instance.preferenceStore.putLong(applicationContext, "SkippedLatestVersionCode", versionCode);
                    } else {
                        UpdateController.logger.info("Version is not skippable, do nothing");
                    }
                    updateDialogFragment.dismiss();
                    return;
                }
            case 6:
                DemoLicenseUpgradeActivity demoLicenseUpgradeActivity = (DemoLicenseUpgradeActivity) this.target;
                // With no sku selected, the click is ignored. Otherwise the purchase goes through
                // the presenter, whose cast to LicenseUpgradePresenter must hold.
                if (demoLicenseUpgradeActivity.sku != null) {
                    ((LicenseUpgradePresenter) demoLicenseUpgradeActivity.presenterDelegate.getPresenter()).purchaseSku(demoLicenseUpgradeActivity.sku);
                    return;
                }
                return;
            case 7:
                LicenseDebugActivity licenseDebugActivity = (LicenseDebugActivity) this.target;
                licenseDebugActivity.finish();
                return;
            case 8:
                NativeAd.c((NativeAd) this.target, v);
                return;
            case 9:
                PlayerControlView.b_2.f((PlayerControlView.b_2) this.target, v);
                return;
            case 10:
                io.bidmachine.rendering.internal.view.d_2.b((io.bidmachine.rendering.internal.view.d_2) this.target, v);
                return;
            case 11:
                io.bidmachine.rendering.internal.view.privacy.c.c((PrivacyViewCallback) this.target, v);
                return;
            case 12:
                AntivirusAppsActivity antivirusAppsActivity = (AntivirusAppsActivity) this.target;
                // A new dialog instance is built on every click and shown on the activity under a
                // fixed tag.
                AntivirusAppsActivity.IgnoreDialog ignoreDialog = new AntivirusAppsActivity.IgnoreDialog();
                ignoreDialog.showSafely(antivirusAppsActivity, "AddToIgnoreConfirmDialogFragment");
                return;
            case 13:
                AntivirusIgnoreListMainActivity antivirusIgnoreListMainActivity = (AntivirusIgnoreListMainActivity) this.target;
                antivirusIgnoreListMainActivity.finish();
                return;
            case 14:
                AntivirusSettingsActivity antivirusSettingsActivity = (AntivirusSettingsActivity) this.target;
                antivirusSettingsActivity.finish();
                return;
            case 15:
                VirusPatternUpdateActivity virusPatternUpdateActivity = (VirusPatternUpdateActivity) this.target;
                virusPatternUpdateActivity.finish();
                return;
            case 16:
                AppLockSettingsActivity.ChooseLockTypeDialog chooseLockTypeDialog = (AppLockSettingsActivity.ChooseLockTypeDialog) this.target;
                // The dialog is dismissed before its host is read. When getActivity returns null,
                // no reset starts; otherwise startResetLock runs with the argument 1.
                chooseLockTypeDialog.dismiss();
                AppLockSettingsActivity appLockSettingsActivity = (AppLockSettingsActivity) chooseLockTypeDialog.getActivity();
                if (appLockSettingsActivity != null) {
                    AppLockSettingsActivity.startResetLock(appLockSettingsActivity, 1);
                    return;
                }
                return;
            case 17:
                ChooseLockPatternActivity chooseLockPatternActivity = (ChooseLockPatternActivity) this.target;
                chooseLockPatternActivity.onBackButtonClicked();
                return;
            case 18:
                SecurityQuestionActivity securityQuestionActivity = (SecurityQuestionActivity) this.target;
                securityQuestionActivity.finish();
                return;
            case 19:
                LockingTitleBar lockingTitleBar = (LockingTitleBar) this.target;
                // menuListener holds the PopupWindow itself. It is created on the first click and
                // reused afterwards.
                PopupWindow popupWindow = lockingTitleBar.menuListener;
                // A click while the popup is showing does nothing, so this button only opens it
                // and never toggles it closed.
                if (popupWindow == null || !popupWindow.isShowing()) {
                    if (lockingTitleBar.menuListener == null) {
                        ViewGroup popupContainer = lockingTitleBar.popupContainer;
                        LockingTitleBar.TitleBarPopup titleBarPopup = new LockingTitleBar.TitleBarPopup(popupContainer);
                        titleBarPopup.setFocusable(true);
                        titleBarPopup.setTouchable(true);
                        titleBarPopup.setOutsideTouchable(true);
                        // -2 is WRAP_CONTENT, so both dimensions follow the content view's
                        // measured size.
                        titleBarPopup.setWidth(-2);
                        titleBarPopup.setHeight(-2);
                        // The transparent background is set together with focusable and
                        // outside-touchable, which lets a touch outside the popup close it.
                        titleBarPopup.setBackgroundDrawable(ContextCompat.getDrawable(lockingTitleBar.getContext(), R.drawable.ic_transparent));
                        titleBarPopup.setContentView(popupContainer);
                        lockingTitleBar.menuListener = titleBarPopup;
                    }
                    // Anchored below moreIcon on every open, whether the popup was just built or
                    // reused.
                    lockingTitleBar.menuListener.showAsDropDown(lockingTitleBar.moreIcon);
                    return;
                }
                return;
            case 20:
                LockingView lockingView = (LockingView) this.target;
                // Works like a backspace: it drops the last character, so "1234" becomes "123". An
                // empty entry is left unchanged, which avoids substring(0, -1).
                passwordText = lockingView.passwordEntry.getText().toString();
                if (passwordText.length() > 0) {
                    lockingView.passwordEntry.setText(passwordText.substring(0, passwordText.length() - 1));
                    return;
                }
                return;
            case 21:
                ((AppManagerActivity) this.target).finish();
                return;
            case 22:
                ClipboardManagerActivity clipboardManagerActivity = (ClipboardManagerActivity) this.target;
                // Mode 0 is Context.MODE_PRIVATE.
                SharedPreferences sharedPreferences = clipboardManagerActivity.getSharedPreferences("clipboard_manager", 0);
                if (sharedPreferences != null) {
                    editor = sharedPreferences.edit();
                }
                if (editor != null) {
                    // The enabled flag is stored before listening starts. apply() writes
                    // asynchronously and does not block the click.
                    editor.putBoolean("clipboard_manager_enabled", true);
                    editor.apply();
                }
                ClipboardWatcher.getInstance(clipboardManagerActivity).startListening();
                // 8 is View.GONE, so the enable prompt disappears once the manager is turned on.
                clipboardManagerActivity.enableLayout.setVisibility(8);
                return;
            case 23:
                ClipboardManagerContentActivity clipboardManagerContentActivity = (ClipboardManagerContentActivity) this.target;
                // The current content is captured first and then passed as the only element of the
                // array that the task receives.
                clipContent = clipboardManagerContentActivity.clipContent;
                clipboardManagerContentActivity.deleteTask = new ClipContentReuseTask(clipboardManagerContentActivity);
                // The listener must be assigned before the task is handed to the helper below,
                // because otherwise the task would start without it.
                clipboardManagerContentActivity.deleteTask.listener = clipboardManagerContentActivity.noOpListener;
                androidx.browser.customtabs.b_2.q(clipboardManagerContentActivity.deleteTask, new ClipContent[]{clipContent});
                return;
            case 24:
                UsbFlashDiskAdActivity usbFlashDiskAdActivity = (UsbFlashDiskAdActivity) this.target;
                Intent intent = new Intent(usbFlashDiskAdActivity, UsbFlashDiskWebViewActivity.class);
                // Started through productLauncher instead of startActivity, with an explicit
                // intent for the web view activity.
                usbFlashDiskAdActivity.productLauncher.launch(intent);
                return;
            case 25:
                UsbFlashDiskSoldOutActivity usbFlashDiskSoldOutActivity = (UsbFlashDiskSoldOutActivity) this.target;
                usbFlashDiskSoldOutActivity.finish();
                return;
            case 26:
                AddGameActivity addGameActivity = (AddGameActivity) this.target;
                addGameActivity.finish();
                return;
            case 27:
                // The activity is both the context that starts the add-game screen and the package
                // context of the explicit intent.
                Context context = (SelmeMexMainActivity) this.target;
                context.startActivity(new Intent(context, AddGameActivity.class));
                return;
            case 28:
                ((ScanJunkActivity) this.target).checkPermissionsAndClean();
                return;
            default:
                // Reached by every code outside 0 to 28.
                AppLicenseUpgradeActivity appLicenseUpgradeActivity = (AppLicenseUpgradeActivity) this.target;
                // Non-pro users must confirm in a dialog before leaving, while pro users leave at
                // once.
                if (!LicenseChecker.isPro()) {
                    AppLicenseUpgradeActivity.ConfirmExitDialog confirmExitDialog = new AppLicenseUpgradeActivity.ConfirmExitDialog();
                    confirmExitDialog.showSafely(appLicenseUpgradeActivity, "ConfirmExitLicenseUpgradeDialogFragment");
                    return;
                }
                appLicenseUpgradeActivity.finish();
                return;
        }
    }
}
