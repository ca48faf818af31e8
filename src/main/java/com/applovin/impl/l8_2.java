/*
 * Casts target to the type the kind needs, then acts on it. Only kinds 3 and 9 read which, which
 * is the index of the row picked in a list dialog; kinds without a case do nothing.
 */
package com.applovin.impl;

import android.content.DialogInterface;
import android.webkit.CookieManager;

import androidx.fragment.app.FragmentActivity;

import app.ui.widget.DateTimeUtils;

import contract.IFileRecycleBinPresenter;

import java.util.HashSet;

import ora.lib.applock.ui.activity.AppLockMainActivity;
import ora.lib.duplicatefiles.ui.activity.DuplicateFilesMainActivity;
import ora.lib.main.ui.activity.AppLicenseUpgradeActivity;
import ora.lib.permissionmanager.ui.activity.AppPermissionsActivity;
import ora.lib.whatsappcleaner.ui.activity.FileRecycleBinActivity;

/**
 * The app's own dialog buttons and list picks in one listener: the kind picks the branch, and the
 * target must be of the type that branch casts to (mostly the dialog fragment itself).
 */
public final class l8_2 implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    /**
     * The target comes first and the kind second, as in k8_2.
     */
    public l8_2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        final Object target = this.target;
        switch (kind) {
            case 3:
                // The daily report time picked so far; the apply button reads it from this slot.
                ((int[]) target)[0] = which;
                return;
            case 4: {
                // Only this dialog closes; the app lock screen stays as it is.
                AppLockMainActivity.ToolbarStartedDialog dialog = (AppLockMainActivity.ToolbarStartedDialog) target;
                dialog.dismissSafely(dialog.getActivity());
                return;
            }
            case 5: {
                // "View" opens the duplicate in an app for its type.
                DuplicateFilesMainActivity.FileDetailDialog dialog = (DuplicateFilesMainActivity.FileDetailDialog) target;
                FragmentActivity activity = dialog.getActivity();
                // If either the host activity or the file details are missing, the click does
                // nothing.
                if (activity != null && dialog.fileInfo != null) {
                    DateTimeUtils.openFileWithIntent(activity, dialog.fileInfo.path, dialog.fileInfo.mimeType);
                }
                return;
            }
            case 7: {
                // Leaving is confirmed: the upgrade screen closes.
                FragmentActivity activity = ((AppLicenseUpgradeActivity.ConfirmExitDialog) target).getActivity();
                if (activity != null) {
                    activity.finish();
                }
                return;
            }
            case 9: {
                // 0 shows all permissions, 1 only the granted ones.
                AppPermissionsActivity activity = (AppPermissionsActivity) ((AppPermissionsActivity.PermissionStatusDialog) target).getActivity();
                // If the host or its adapter is missing, the pick is ignored and filterMode keeps
                // its old value.
                if (activity == null || activity.permissionsAdapter == null) {
                    return;
                }
                // filterMode is set first, so it already holds the new choice when either refresh
                // path below runs.
                activity.filterMode = which;
                if (which == 0) {
                    // The full groups are set again with the true flag, and the list is redrawn.
                    activity.permissionsAdapter.setData(activity.permissionsAdapter.groups, true);
                    activity.permissionsAdapter.notifyDataSetChanged();
                } else {
                    // Any which other than 0 takes this path.
                    activity.permissionsAdapter.refreshGroups();
                }
                return;
            }
            case 10: {
                // Every cookie in the app's web views is removed, not only those of the current
                // page.
                CookieManager cookieManager = CookieManager.getInstance();
                // A null callback means the removal's result is not reported.
                cookieManager.removeAllCookies(null);
                // flush() writes the now-empty cookie store to persistent storage straight away.
                cookieManager.flush();
                return;
            }
            case 11: {
                // The picked recycled files are deleted for good.
                FileRecycleBinActivity activity = (FileRecycleBinActivity)
                        ((FileRecycleBinActivity.ConfirmDeletePhotosPermanentlyDialogFragment) target).getActivity();
                if (activity != null && activity.adapter != null) {
                    ((IFileRecycleBinPresenter) activity.presenterProvider.getPresenter())
                            .deleteFiles(new HashSet(activity.adapter.selectedFiles));
                }
                return;
            }
            default:
        }
    }
}
