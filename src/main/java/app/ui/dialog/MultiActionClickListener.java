/*
 * Implements the same shared-listener scheme as DebugActionClickListener: the int given at
 * construction selects a branch, and the target is cast to the type that branch expects. The
 * branches confirm a WebView JavaScript dialog, ignore an app or start a deep scan in antivirus,
 * turn off real-time monitoring, act on a break-in alert record, back up selected apps, open a
 * file, clear the clipboard or pick a temperature unit. The default branch cancels an SSL error
 * handler. Backup is the only branch that checks storage access and may defer its work to a
 * permission or settings result.
 */
package app.ui.dialog;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.HashSet;

import logging.Logger;
import app.backup.AppManagerPresenterInterface;
import app.callback2.CompositeHandler;
import permissionutil.ActivityLauncher;
import app.presenter.MapDataView;
import contract.ScanPresenter;
import app.ui.widget.DateTimeUtils;

import antivirus.dialog.DisableAntivirusDialog;
import clipboard.mvp.ClipContentView;
import com.velvotra.core.AdsManager;

import ora.lib.antivirus.ui.activity.AntivirusAppsActivity;
import ora.lib.antivirus.ui.activity.AntivirusEngineReadyActivity;
import ora.lib.applock.ui.activity.BreakInAlertListActivity;
import ora.lib.appmanager.ui.activity.AppManagerActivity;
import ora.lib.elvifen.ui.activity.ElviFenMainActivity;
import ora.lib.clipboardmanager.ui.activity.ClipboardManagerActivity;
import ora.lib.main.ui.activity.SettingsActivity;

import phone.clean.master.battery.antivirus.ora.R;

/**
 * Dialog button handler; the action type selects which dialog the target belongs to.
 */
public final class MultiActionClickListener implements DialogInterface.OnClickListener {
    /**
     * Its type depends on actionType and is cast at click time.
     */
    public final Object target;
    /**
     * Values 0 to 8 select a case; any other value is treated as an SSL error prompt.
     */
    public final int actionType;

    public MultiActionClickListener(Object obj, int i) {
        this.actionType = i;
        this.target = obj;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Fragment fragment;
        switch (this.actionType) {
            // Confirms the JavaScript dialog, the positive answer to the page.
            case 0:
                ((JsResult) this.target).confirm();
                return;
            case 1: {
                fragment = (AntivirusAppsActivity.IgnoreDialog) target;
                AntivirusAppsActivity antivirusAppsActivity = (AntivirusAppsActivity) fragment.getActivity();
                if (antivirusAppsActivity != null) {
                    ((ScanPresenter) antivirusAppsActivity.presenterProvider.get()).addIgnoreApp(antivirusAppsActivity.packageName);
                }
                return;
            }
            case 2: {
                fragment = (AntivirusEngineReadyActivity.DeepScanDialog) target;
                AntivirusEngineReadyActivity engineReadyActivity = (AntivirusEngineReadyActivity) fragment.getActivity();
                if (engineReadyActivity != null) {
                    // false here, where DebugActionClickListener's DeepScanDialog branch passes
                    // true.
                    engineReadyActivity.startMainScan(false);
                }
                return;
            }
            case 3: {
                fragment = (DisableAntivirusDialog) target;
                // Writes to the "antivirus" preferences file, not "main".
                SharedPreferences sharedPreferences = fragment.getContext().getSharedPreferences("antivirus", 0);
                SharedPreferences.Editor edit = sharedPreferences == null ? null : sharedPreferences.edit();
                if (edit != null) {
                    edit.putBoolean("is_realtime_monitor_enabled", false);
                    edit.apply();
                }
                return;
            }
            case 4: {
                fragment = (BreakInAlertListActivity.DeleteAlertConfirmDialog) target;
                Bundle arguments = fragment.getArguments();
                ((MapDataView) ((BreakInAlertListActivity) fragment.getActivity()).presenterProvider.get()).showRecord(arguments.getInt("position", 0), arguments.getLong("alert_id", 0), arguments.getString("photo_path"));
                return;
            }
            case 5: {
                fragment = (AppManagerActivity.BackupConfirmDialogFragment) target;
                FragmentActivity fragmentActivity = fragment.getActivity();
                if (fragmentActivity instanceof AppManagerActivity) {
                    AppManagerActivity appManagerActivity = (AppManagerActivity) fragmentActivity;
                    HashSet selectedPackages = appManagerActivity.selectedPackages;
                    // The pending uninstall request is recorded with the same selection set before
                    // any backup path runs, including the ones that wait for permission.
                    appManagerActivity.pendingUninstall = new AppManagerActivity.UninstallRequest(null, selectedPackages);
                    Logger logger = AppManagerActivity.LOG;
                    int i;
                    StringBuilder stringBuilder = new StringBuilder("backup selectedPackages: ");
                    if (selectedPackages != null) {
                        i = selectedPackages.size();
                    } else {
                        i = 0;
                    }
                    logger.info(stringBuilder.append(i).toString(), null);
                    if (selectedPackages != null) {
                        // On API 30 and above, backup needs all-files access. With it the backup
                        // starts now; without it, ActivityLauncher is launched for result with
                        // request code 1647 and foreground time is recorded.
                        if (Build.VERSION.SDK_INT >= 30) {
                            if (Environment.isExternalStorageManager()) {
                                ((AppManagerPresenterInterface) appManagerActivity.presenterProvider.get()).backupSelected(selectedPackages);
                                return;
                            } else {
                                ActivityLauncher.launchForResult(appManagerActivity, 1647, true);
                                AdsManager.getInstance();
                                AdsManager.recordForegroundTime();
                                return;
                            }
                        } else if (appManagerActivity.appManagerHelper.hasAllPermissions(AppManagerActivity.STORAGE_PERMISSIONS)) {
                            ((AppManagerPresenterInterface) appManagerActivity.presenterProvider.get()).backupSelected(selectedPackages);
                            return;
                        } else {
                            appManagerActivity.appManagerHelper.requestPermissions(AppManagerActivity.STORAGE_PERMISSIONS, new CompositeHandler(17, appManagerActivity, selectedPackages), false, false);
                            return;
                        }
                    }
                }
                return;
            }
            case 6: {
                ElviFenMainActivity.FileInfoDialog fileInfoDialog = (ElviFenMainActivity.FileInfoDialog) target;
                FragmentActivity fragmentActivity = fileInfoDialog.getActivity();
                if (fragmentActivity != null) {
                    String mimeType = fileInfoDialog.fileInfo.mimeType;
                    if (TextUtils.isEmpty(mimeType)) {
                        mimeType = "*/*";
                    }
                    // A false return from openFileWithIntent shows a short toast (0 is
                    // Toast.LENGTH_SHORT).
                    if (!DateTimeUtils.openFileWithIntent(fragmentActivity, fileInfoDialog.fileInfo.path, mimeType)) {
                        Toast.makeText(fragmentActivity, fileInfoDialog.getString(R.string.toast_failed_open_file), 0).show();
                    }
                }
                return;
            }
            case 7:
                fragment = (ClipboardManagerActivity.ClearAllConfirmDialogFragment) this.target;
                ((ClipContentView) ((ClipboardManagerActivity) fragment.getActivity()).presenterProvider.get()).clearAll();
                return;
            case 8: {
                fragment = (SettingsActivity.TemperatureUnitDialog) target;
                SettingsActivity settingsActivity = (SettingsActivity) fragment.getActivity();
                if (settingsActivity != null) {
                    // Item 0 stores temperature_unit 1 and item 1 stores 2, each followed by
                    // setupGeneralList to redraw the list; other indices change nothing.
                    switch (which) {
                        case 0:
                            SharedPreferences sharedPreferences2 = settingsActivity.getSharedPreferences("main", 0);
                            SharedPreferences.Editor edit2 = sharedPreferences2 == null ? null : sharedPreferences2.edit();
                            if (edit2 != null) {
                                edit2.putInt("temperature_unit", 1);
                                edit2.apply();
                            }
                            settingsActivity.setupGeneralList();
                            return;
                        case 1:
                            SharedPreferences sharedPreferences3 = settingsActivity.getSharedPreferences("main", 0);
                            SharedPreferences.Editor edit3 = sharedPreferences3 == null ? null : sharedPreferences3.edit();
                            if (edit3 != null) {
                                edit3.putInt("temperature_unit", 2);
                                edit3.apply();
                            }
                            settingsActivity.setupGeneralList();
                            return;
                        default:
                            return;
                    }
                }
                return;
            }
            default:
                ((SslErrorHandler) this.target).cancel();
                return;
        }
    }
}
