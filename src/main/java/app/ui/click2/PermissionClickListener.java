/*
 * Handles a tap on an app info sheet. It logs an analytics event with the package name, opens the
 * permissions screen for that app's label and package name, and dismisses the sheet.
 */
package app.ui.click2;

import android.view.View;

import java.util.HashMap;

import analytics.AnalyticsTracker;

import ora.lib.appmanager.ui.activity.AppManagerActivity;
import ora.lib.permissionmanager.ui.activity.AppPermissionsActivity;

public final class PermissionClickListener implements View.OnClickListener {
    public PermissionClickListener(AppManagerActivity.AppInfoSheetFragment sheet, AppManagerActivity activity, String appLabel, String packageName) {
        this.sheet = sheet;
        this.activity = activity;
        this.appLabel = appLabel;
        this.packageName = packageName;
    }

    public final AppManagerActivity.AppInfoSheetFragment sheet;
    public final AppManagerActivity activity;
    public final String appLabel;
    public final String packageName;

    @Override
    public final void onClick(View view) {
        int defaultValue = AppManagerActivity.AppInfoSheetFragment.DEFAULT_VALUE;
        AppManagerActivity.AppInfoSheetFragment sheetFragment = sheet;
        sheetFragment.getClass();
        AppManagerActivity hostActivity = activity;
        // getClass() throws NullPointerException early if the activity is null, before the event
        // is sent.
        hostActivity.getClass();
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        HashMap<String, Object> map = new HashMap<>();
        map.put("package_name", packageName);
        tracker.sendEvent("CLK_AM_CheckPermission", map);
        AppPermissionsActivity.start(hostActivity, appLabel, packageName);
        // The sheet is dismissed only after the permissions screen has been started from the host
        // activity.
        sheetFragment.dismiss();
    }
}
