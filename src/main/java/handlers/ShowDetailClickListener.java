/*
 * Opens the system app details screen for the sheet's package and then closes the sheet. The
 * owner, host and payload are cast to the sheet, the activity and the package name.
 */
package handlers;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import ora.lib.appmanager.ui.activity.AppManagerActivity;

/**
 * Kind 0: the app info sheet's "details" row opens the system's app details screen for the
 * package and closes the sheet.
 */
public final class ShowDetailClickListener implements View.OnClickListener {
    public final Object owner;
    public final Object host;
    public final Object payload;
    public final int kind;

    public ShowDetailClickListener(Object owner, Object host, Object payload, int kind) {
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
        // The URI is the package scheme followed by the payload's package name.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + packageName));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // When no screen answers, the error is logged and the flow goes on.
            AppManagerActivity.LOG.error("No app details screen for " + packageName, e);
        }
        // The sheet is closed whether the screen opened or not.
        sheet.dismiss();
    }
}
