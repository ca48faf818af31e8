/*
 * Groups dialog actions for several screens into one listener so that each dialog needs only a
 * target and a kind.
 */
package com.applovin.impl;

import android.content.DialogInterface;
import android.webkit.JsResult;

import androidx.fragment.app.FragmentActivity;

import contract.RecycleBinPresenter;

import ora.lib.alvavel.ui.activity.AlvaVelRecycleBinActivity;
import ora.lib.applock.ui.activity.AppLockMainActivity;
import ora.lib.calvovia.ui.activity.ScreenshotRecycleBinActivity;
import ora.lib.common.ui.activity.BindNotificationDialogActivity;
import ora.lib.jalrivia.ui.activity.PhotoCompressingActivity;
import ora.lib.main.ui.activity.SuggestOneSaleActivity;
import ora.lib.permissionmanager.ui.activity.AppPermissionsActivity;

import permissionutil.ActivityLauncher;

import similarphotocontract.PhotoRecycleBinContract;

/**
 * The app's shared dialog button listener: the kind chosen in the constructor picks the branch,
 * and the target must be of the type that branch casts to (mostly a dialog fragment, whose host
 * activity is reached through getActivity()).
 */
public final class k8_2 implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    /**
     * The target comes first and the kind second, the reverse of i9_2's constructor.
     */
    public k8_2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The local copy shadows the field, and every branch casts it to the type that kind
        // requires.
        final Object target = this.target;
        // The which argument is ignored in every branch, and kinds with no case, such as 7, do
        // nothing.
        switch (kind) {
            case 4:
                // Cancel on a web page's prompt answers it as cancelled.
                ((JsResult) target).cancel();
                return;
            case 5: {
                // "Not now" on the usage access prompt only closes it.
                AppLockMainActivity.UsageAccessDialogFragment dialog =
                        (AppLockMainActivity.UsageAccessDialogFragment) target;
                // The host activity is passed to dismissSafely, and nothing else changes.
                dialog.dismissSafely(dialog.getActivity());
                return;
            }
            case 6: {
                // Grant opens the notification access settings; the dialog stays, and its onResume
                // reports the result when the user comes back.
                BindNotificationDialogActivity.BindNotificationDialog dialog =
                        (BindNotificationDialogActivity.BindNotificationDialog) target;
                FragmentActivity activity = dialog.getActivity();
                if (activity != null) {
                    // The flag is set before the settings open so that it is already true when the
                    // user comes back. With no activity, neither happens and the flag keeps its
                    // value.
                    dialog.hasRequestedGrant = true;
                    ActivityLauncher.requestNotificationAccess(activity);
                }
                return;
            }
            case 8: {
                // Giving up the one-time offer closes the dialog and the offer screen.
                SuggestOneSaleActivity.ExitOfferDialog dialog = (SuggestOneSaleActivity.ExitOfferDialog) target;
                FragmentActivity activity = dialog.getActivity();
                if (activity != null) {
                    // The dialog is dismissed before its host is finished, so it does not outlive
                    // the screen it belongs to.
                    dialog.dismissSafely(activity);
                    activity.finish();
                }
                return;
            }
            case 9: {
                // The app is gone, so its permissions screen closes.
                FragmentActivity activity = ((AppPermissionsActivity.AppUninstalledDialog) target).getActivity();
                // If the dialog has no host activity, nothing happens.
                if (activity != null) {
                    activity.finish();
                }
                return;
            }
            case 10: {
                // Exit while compressing leaves the screen; its onDestroy ends the task.
                FragmentActivity activity = ((PhotoCompressingActivity.ConfirmExitDialogFragment) target).getActivity();
                if (activity != null) {
                    activity.finish();
                }
                return;
            }
            case 11: {
                // The selected screenshots are deleted for good.
                ScreenshotRecycleBinActivity activity = (ScreenshotRecycleBinActivity)
                        ((ScreenshotRecycleBinActivity.ConfirmDeleteDialogFragment) target).getActivity();
                // Both the host and its adapter must exist, or the click does nothing. The
                // selection is read when the button is pressed.
                if (activity != null && activity.adapter != null) {
                    ((RecycleBinPresenter) activity.presenterDelegate.getPresenter())
                            .deleteScreenshots(activity.adapter.getSelectedItems());
                }
                return;
            }
            case 12: {
                // The selected photos are deleted for good.
                AlvaVelRecycleBinActivity activity = (AlvaVelRecycleBinActivity)
                        ((AlvaVelRecycleBinActivity.ConfirmDeletePhotosPermanentlyDialogFragment) target).getActivity();
                // Both the host and its adapter must exist. The photos selected at click time go
                // to the presenter's startLoadTask.
                if (activity != null && activity.adapter != null) {
                    ((PhotoRecycleBinContract) activity.presenterDelegate.getPresenter())
                            .startLoadTask(activity.adapter.getSelectedPhotos());
                }
                return;
            }
            default:
        }
    }
}
