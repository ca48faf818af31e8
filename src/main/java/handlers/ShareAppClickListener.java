/*
 * Shares the package's store details address through the activity and closes the sheet. The owner
 * must be the sheet, the host the activity and the payload the package name.
 */
package handlers;

import android.view.View;

import ora.lib.appmanager.ui.activity.AppManagerActivity;

/**
 * Kind 0: the app info sheet's "share" row shares the app's store page and closes the sheet.
 */
public final class ShareAppClickListener implements View.OnClickListener {
    public final Object owner;
    public final Object host;
    public final Object payload;
    public final int kind;

    public ShareAppClickListener(Object owner, Object host, Object payload, int kind) {
        this.owner = owner;
        this.host = host;
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        AppManagerActivity.AppInfoSheetFragment sheet = (AppManagerActivity.AppInfoSheetFragment) owner;
        AppManagerActivity activity = (AppManagerActivity) host;
        String packageName = (String) payload;
        // The package name is appended as the id of the store details address, so the payload must
        // be a package name.
        activity.shareText("https://play.google.com/store/apps/details?id=" + packageName);
        sheet.dismiss();
    }
}
