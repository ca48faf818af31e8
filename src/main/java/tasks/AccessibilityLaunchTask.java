/*
 * Opens the system app-details settings page for this app's own package, whatever caseId is. If no
 * activity can handle the intent, it logs the failure with the case id instead of letting
 * ActivityNotFoundException escape. caseId appears only in that log message.
 */
package tasks;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import permissionutil.PermissionUtilBase;

/**
 * Opens the settings screen where a ROM lets the user grant one of its own permissions (case 24
 * Huawei, 25 Oppo, 26 other vendors). The vendors' own screens differ from model to model, so
 * each case opens this app's details page, from which every ROM reaches its permission
 * switches.
 */
public final class AccessibilityLaunchTask implements Runnable {
    public final int caseId;
    public final PermissionUtilBase util;
    public final Activity activity;

    public AccessibilityLaunchTask(int caseId, PermissionUtilBase util, Activity activity) {
        this.caseId = caseId;
        this.util = util;
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            PermissionUtilBase.LOG.error("Fail to open app details for case " + caseId, e);
        }
    }
}
