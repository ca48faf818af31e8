/*
 * Bundles a kind code with a target and an argument so that one Runnable class can carry several
 * unrelated deferred steps. run casts both objects by kind, so each kind must be paired with the
 * matching types or a ClassCastException follows when it runs. The two overlay cases share
 * openOverlaySettings and differ only in which logger records a missing settings screen.
 */
package com.ironsource;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import app.activity.ThinkActivity;

import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity;

import app.analytics.Logger2;

import permission.oem.HuaweiPermissionUtil;
import permission.oem.MiuiPermissionUtil;
import permission.oem.OppoPermissionUtil;
import permission.oem.VendorPermissionUtil;

/**
 * A step run for the base activity or a vendor's permission helper; kind selects the branch:
 * 8 runs an action that waited for the activity to resume; 10 opens Huawei's protected-apps
 * screen (background running); 11 opens MIUI's permission editor with the shortcut guide; 12 and
 * 13 open the overlay ("draw over other apps") setting for Oppo and the other vendors, with the
 * find-and-enable guide over it; 15 hands the queried product prices to the billing callback.
 */
public final class xw_2 implements Runnable {
    public final int kind;
    /**
     * Cast in run to the activity, vendor helper or billing manager that the kind expects; kinds
     * 11, 12 and 13 never read it.
     */
    public final Object target;
    /**
     * The activity that starts the settings screen for kinds 10 to 13, the pending action for 8,
     * and the prices callback for 15.
     */
    public final Object argument;

    public xw_2(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 8: {
                ThinkActivity activity = (ThinkActivity) this.target;
                ThinkActivity.PendingAction pending = (ThinkActivity.PendingAction) this.argument;
                // An activity that is closing by the time the post runs skips the action.
                if (!activity.isFinishing() && pending.action != null) {
                    pending.action.run();
                }
                return;
            }
            case 10:
                ((HuaweiPermissionUtil) this.target).openProtectedApps((Activity) this.argument);
                return;
            case 11:
                // The 35 is handed to the helper unchanged; its meaning lies in that helper.
                MiuiPermissionUtil.openPermissionEditor((Activity) this.argument, 35);
                return;
            case 12:
                openOverlaySettings((Activity) this.argument, OppoPermissionUtil.LOG);
                return;
            case 13:
                openOverlaySettings((Activity) this.argument, VendorPermissionUtil.LOG);
                return;
            case 15: {
                // The prices collected for the queried products go to the caller's callback.
                billing.BillingManager billingManager = (billing.BillingManager) this.target;
                ((billing.BillingManager.PricesCallback) this.argument).onQueryPricesFinished(billingManager.priceMap);
                return;
            }
            // Kinds without a branch do nothing.
            default:
        }
    }

    /** The guide shows only when the settings screen opened. */
    private static void openOverlaySettings(Activity activity, Logger2 log) {
        // The package URI points the overlay setting at this app.
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName()));
        try {
            activity.startActivity(intent);
            CommonGuideDialogActivity.showGuideByType(1, activity);
        } catch (ActivityNotFoundException e) {
            // A device with no screen for this action only gets a log line: no guide is shown and
            // the caller is not told.
            log.error(null, e);
        }
    }
}
