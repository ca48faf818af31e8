/*
 * The constructor fixes a target and a kind, and onClick casts the target to the type its kind's
 * case expects. Most cases reach the host through the dialog fragment's getActivity and do nothing
 * when it returns null, as it does for a detached dialog. Only kind 6 reads the which argument.
 * Kind 8 uses findPreview to locate the preview fragment behind the dialog. Kinds without a case
 * reach the empty default.
 */
package com.facebook.login;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.webkit.JsResult;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.foreground.ServiceStarter;
import app.foreground.TempStore;

import filegroup.SizedFileGroup;

import gallery.model.ImageModel;

import java.util.HashSet;
import java.util.List;

import jalrivia.ui.JalriViaPreviewFragment;

import ora.lib.antivirus.ui.activity.AntivirusEngineReadyActivity;
import ora.lib.applock.ui.activity.AppLockMainActivity;
import ora.lib.duplicatefiles.ui.activity.DuplicateFilesMainActivity;
import ora.lib.duplicatefiles.ui.presenter.DuplicateFilesMainPresenter;
import ora.lib.jalrivia.ui.activity.PhotoCompressingActivity;
import ora.lib.main.ui.activity.developer.DeveloperActivity;
import ora.lib.toolbar.service.ToolbarService;
import ora.lib.toolbar.ui.activity.ToolbarSettingActivity;

import permissionutil.ActivityLauncher;

/**
 * The app's own dialog buttons in one listener: the kind picks the branch, and the target must be
 * of the type that branch casts to (mostly the dialog fragment itself).
 */
public final class f_2 implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public f_2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        final Object target = this.target;
        switch (kind) {
            case 1:
                // OK on a page's alert lets the page go on.
                ((JsResult) target).confirm();
                return;
            case 2: {
                // "Normal scan" starts the scan without the deep pass.
                FragmentActivity activity = ((AntivirusEngineReadyActivity.DeepScanDialog) target).getActivity();
                // The host is cast to AntivirusEngineReadyActivity, so this dialog must only be
                // shown from that screen.
                if (activity != null) {
                    ((AntivirusEngineReadyActivity) activity).startMainScan(false);
                }
                return;
            }
            case 3: {
                // OK opens the usage access settings; the screen checks again on its next start.
                FragmentActivity activity = ((AppLockMainActivity.UsageAccessDialogFragment) target).getActivity();
                if (activity != null) {
                    ActivityLauncher.requestUsageAccess(activity, 0, false);
                }
                return;
            }
            case 5: {
                // Delete removes every selected copy in every group.
                FragmentActivity activity = ((DuplicateFilesMainActivity.DeleteConfirmDialog) target).getActivity();
                if (activity == null) {
                    return;
                }
                DuplicateFilesMainPresenter presenter =
                        (DuplicateFilesMainPresenter) ((DuplicateFilesMainActivity) activity).presenterHolder.get();
                // A set, so a file selected in more than one group is passed only once.
                HashSet selected = new HashSet();
                // Null groups leave the set empty, and showWhitelist is still called with it.
                if (presenter.groups != null) {
                    for (SizedFileGroup group : presenter.groups) {
                        selected.addAll(group.selection);
                    }
                }
                presenter.showWhitelist(selected);
                return;
            }
            case 6: {
                // 0 moves the install time a day back so the first-day rules no longer hold; 1
                // sets it to now.
                FragmentActivity activity = ((DeveloperActivity.ChangeInstallTimeDialogFragment) target).getActivity();
                if (activity == null) {
                    return;
                }
                // For example, at now = 1,000,000,000,000 ms, which 0 stores 999,913,600,000. Any
                // other which stores the current time unchanged.
                long installTime = System.currentTimeMillis();
                if (which == 0) {
                    installTime -= 86400000L;
                }
                // Null preferences skip the write, but the list is still refreshed.
                SharedPreferences preferences = activity.getSharedPreferences("main", 0);
                if (preferences != null) {
                    preferences.edit().putLong("install_time", installTime).apply();
                }
                ((DeveloperActivity) activity).refreshItems();
                return;
            }
            case 8: {
                // Continue: the strip's photos go to the compressing screen at the chosen quality.
                JalriViaPreviewFragment.CompressConfirmDialog dialog = (JalriViaPreviewFragment.CompressConfirmDialog) target;
                // A missing preview and a null photo list both end the tap with no effect.
                JalriViaPreviewFragment fragment = findPreview(dialog);
                if (fragment == null || fragment.photoList == null) {
                    return;
                }
                List photos = fragment.photoList;
                // The array keeps the list order, so ids[i] is the id of the i-th photo.
                long[] ids = new long[photos.size()];
                for (int i = 0; i < ids.length; i++) {
                    ids[i] = ((ImageModel) photos.get(i)).id;
                }
                // Checked after the ids are built, so a detached preview stops here before
                // anything is stored.
                Activity activity = fragment.getActivity();
                if (activity == null) {
                    return;
                }
                // The ids go into TempStore under this key rather than into the intent; only the
                // quality travels as an extra.
                TempStore.getInstance().put(ids, "photo_compress://images");
                Intent intent = new Intent(activity, PhotoCompressingActivity.class);
                intent.putExtra("CompressQuality", fragment.quality);
                activity.startActivity(intent);
                // Finishing closes the preview screen, so back from compressing does not return to
                // it.
                activity.finish();
                return;
            }
            case 11: {
                // Turning the toolbar off: the flag goes off, the service stops and the switch
                // is redrawn.
                FragmentActivity activity = ((ToolbarSettingActivity.ConfirmDisableDialog) target).getActivity();
                if (activity == null) {
                    return;
                }
                // The application context is used for the preferences, the service starter and
                // stopService, so none of them depend on the dialog's activity. The switch list is
                // reloaded after the flag is written. apply() updates the in-memory preferences at
                // once, so a read there sees false.
                Context context = activity.getApplicationContext();
                SharedPreferences preferences = context.getSharedPreferences("toolbar", 0);
                if (preferences != null) {
                    preferences.edit().putBoolean("notification_toolbar_enabled", false).apply();
                }
                ServiceStarter.getInstance(context).residentService = null;
                context.stopService(new Intent(context, ToolbarService.class));
                ((ToolbarSettingActivity) activity).loadToggleList();
                return;
            }
            default:
        }
    }

    /** The preview that showed the dialog: its parent, or the one in the host activity. */
    private static JalriViaPreviewFragment findPreview(Fragment dialog) {
        // A dialog shown through the preview's child fragment manager has the preview as parent.
        // Otherwise the host's fragments are searched in manager order, and the first preview
        // found wins.
        if (dialog.getParentFragment() instanceof JalriViaPreviewFragment) {
            return (JalriViaPreviewFragment) dialog.getParentFragment();
        }
        FragmentActivity activity = dialog.getActivity();
        if (activity != null) {
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof JalriViaPreviewFragment) {
                    return (JalriViaPreviewFragment) fragment;
                }
            }
        }
        // Null when the dialog is detached or no preview is attached to the host; case 8 then does
        // nothing.
        return null;
    }
}
