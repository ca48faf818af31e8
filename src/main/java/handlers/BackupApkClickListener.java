/*
 * Backs up the sheet's package through the app manager presenter and then closes the sheet. The
 * three Object fields are cast to the sheet, the activity and the package name.
 */
package handlers;

import android.view.View;

import java.util.HashSet;

import app.backup.AppManagerPresenterInterface;
import ora.lib.appmanager.ui.activity.AppManagerActivity;

/**
 * Kind 0: the app info sheet's "backup APK" row backs up the package's APK and closes the sheet.
 */
public final class BackupApkClickListener implements View.OnClickListener {
    public final Object owner;
    public final Object host;
    public final Object payload;
    public final int kind;

    public BackupApkClickListener(Object owner, Object host, Object payload, int kind) {
        this.owner = owner;
        this.host = host;
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        AppManagerActivity.AppInfoSheetFragment sheet = (AppManagerActivity.AppInfoSheetFragment) owner;
        AppManagerActivity activity = (AppManagerActivity) host;
        // A set with one package uses the same backup path as a multi-selection.
        HashSet<String> packages = new HashSet<>();
        packages.add((String) payload);
        ((AppManagerPresenterInterface) activity.presenterProvider.getPresenter()).backupSelected(packages);
        // The sheet is closed after the backup has been requested.
        sheet.dismiss();
    }
}
