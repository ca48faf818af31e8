/*
 * One instance can serve several callback interfaces; which method runs depends on where the
 * object was registered. Only onClick switches on a. The other methods each assume the kind noted
 * above them and cast b without checking it, so calling one for another kind throws
 * ClassCastException.
 */
package com.ironsource;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentActivity;

import app.foreground.StringUtils;
import app.interstitial.PhotoViewFragment;
import app.list2.SelectableAdapter;
import app.presenter.ResultView;
import app.selmemex.task.DeleteGamesTask;

import applock.ui.adapter.BreakInAlertsAfterUnlockAdapter;

import base.activity.BaseInterstitialActivity;

import com.welvelix.common.ui.dialog.ThDialog;

import listitem.DebugItem;

import ora.lib.antivirus.ui.activity.AntivirusAppsActivity;
import ora.lib.appdiary.ui.activity.AppDiaryActivity;
import ora.lib.appdiary.ui.activity.AppDiarySettingsActivity;
import ora.lib.applock.ui.presenter.BreakInAlertsAfterUnlockPresenter;
import ora.lib.appmanager.ui.presenter.AppManagerPresenter;
import ora.lib.common.ui.activity.UsbFlashDiskDialogActivity;
import ora.lib.duplicatefiles.ui.activity.DuplicateFilesMainActivity;
import ora.lib.elvifen.ui.activity.ElviFenMainActivity;
import ora.lib.main.ui.activity.developer.PermissionsDeveloperActivity;

import permissionutil.ActivityLauncher;

import phone.clean.master.battery.antivirus.ora.R;

/**
 * The app's own callbacks of many screens in one class: a picks the branch and b holds the object
 * each branch casts to. Kind 20 only marks the presenter as the size loader's callback; the loader
 * reads b back.
 */
public final class tw_2 implements View.OnClickListener, DebugItem.ItemClickListener,
        ActivityResultCallback<ActivityResult>, io.reactivex.functions.Consumer<Object>,
        BaseInterstitialActivity.Callback, Runnable, DeleteGamesTask.DeleteGamesListener,
        SelectableAdapter.SelectionListener, AppManagerPresenter.StorageSizeLoader.Callback {

    /**
     * Read only by onClick; every other callback ignores it.
     */
    public final int a;
    public final Object b;

    public tw_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public final void onClick(View view) {
        final Object target = this.b;
        switch (a) {
            case 18: {
                // Kind 18 opens the diary settings from the diary screen.
                Context context = (AppDiaryActivity) target;
                context.startActivity(new Intent(context, AppDiarySettingsActivity.class));
                return;
            }
            case 24: {
                // The info button shows the facts of the photo on screen.
                PhotoViewFragment fragment = (PhotoViewFragment) target;
                Context context = fragment.getContext();
                if (context == null) {
                    return;
                }
                // The info is for the page the pager currently shows; a null result ends the tap
                // with no dialog.
                PhotoViewFragment.PhotoInfo info = fragment.provider.getPhotoInfo(fragment.photoPager.getCurrentItem());
                if (info == null) {
                    return;
                }
                // The lines are name, path, size as formatted by StringUtils.formatSize, then
                // width x height; for example 1920 and 1080 give "1920 x 1080".
                String message = info.getName() + "\n" + info.getPath() + "\n"
                        + StringUtils.formatSize(1, info.getSize()) + "\n" + info.getWidth() + " x " + info.getHeight();
                ThDialog.ThDialogBuilder builder = new ThDialog.ThDialogBuilder(context);
                builder.setTitle(R.string.detail_info);
                builder.setMessage(message);
                builder.setPositiveButton(R.string.ok, null);
                builder.create().show();
                return;
            }
            default: {
                // Any kind other than 18 and 24, not just one number, shows the selection dialog,
                // so the target must then be a DuplicateFilesMainActivity.
                DuplicateFilesMainActivity activity = (DuplicateFilesMainActivity) target;
                new DuplicateFilesMainActivity.SelectionDialog().showSafely(activity, "SelectionDialog");
                return;
            }
        }
    }

    /** Kind 28: the permission screens of the developer menu, by row id. */
    @Override
    public final void onItemClick(int position, int id) {
        // position is unused: the row id alone picks the screen, and ids outside 105 to 112 do
        // nothing.
        Activity activity = (PermissionsDeveloperActivity) this.b;
        switch (id) {
            case 105:
                // Opens the overlay permission page for this package only, through a package: URI.
                activity.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        android.net.Uri.parse("package:" + activity.getPackageName())));
                return;
            case 106:
            // 106 and 107 lead to the same usage access request.
            case 107:
                ActivityLauncher.requestUsageAccess(activity, 102, true);
                return;
            case 108:
                ActivityLauncher.requestNotificationAccess(activity);
                return;
            case 109:
                ActivityLauncher.requestAllFilesAccess(activity, 101, true);
                return;
            case 110:
                // ACTION_CLEAR_APP_CACHE exists only from API 30, so on older systems this row
                // does nothing.
                if (Build.VERSION.SDK_INT >= 30) {
                    activity.startActivityForResult(new Intent(android.os.storage.StorageManager.ACTION_CLEAR_APP_CACHE), 101);
                }
                return;
            case 111:
                ActivityLauncher.requestIgnoreBatteryOptimization(activity, 0, false);
                return;
            case 112:
                ActivityLauncher.start(activity);
                return;
            default:
        }
    }

    /** Kind 23: back from the USB offer, the suggestion host closes. */
    @Override
    public final void onActivityResult(ActivityResult result) {
        ((UsbFlashDiskDialogActivity) this.b).finish();
    }

    /** Kind 19: the break-in alerts reach the after-unlock screen. */
    @Override
    public final void accept(Object o) {
        // The Rx value is cast to AlertsData; a presenter whose view is detached drops it.
        BreakInAlertsAfterUnlockPresenter presenter = (BreakInAlertsAfterUnlockPresenter) this.b;
        ResultView view = (ResultView) presenter.view;
        if (view != null) {
            view.showResult((BreakInAlertsAfterUnlockAdapter.AlertsData) o);
        }
    }

    /** Kind 16: the scan result follows once no interstitial is in the way. */
    @Override
    public final void onAction() {
        ((AntivirusAppsActivity) this.b).showResultAfterAnimation();
    }

    @Override
    public final void run() {
        // As a Runnable it does the same as the interstitial callback, so posting it also shows
        // the scan result.
        onAction();
    }

    /**
     * Kind 27: a game that could not be opened has been removed; the game box reloads its list
     * when it comes back to the front.
     */
    @Override
    public final void onDeleted() {
    }

    /** Kind 22: the delete button follows the picked files. */
    @Override
    public final void onSelectionChanged() {
        ((ElviFenMainActivity) this.b).updateDeleteButton();
    }
}
