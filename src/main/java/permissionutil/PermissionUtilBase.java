/*
 * The base of the ROM helpers. A subclass lists the permission types it supports and says how to
 * query each one. This class answers the status of any type and opens the standard settings screen
 * for the common types. PermissionRegistry builds every request around one of these helpers, and
 * subclasses may override onChecked and requestPermission to add their own handling.
 */
package permissionutil;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import java.util.HashSet;

import app.analytics.Logger2;
import permission2.PermissionRequest2;

/**
 * One ROM's way of checking and asking for the special permissions, by type (1 overlay,
 * 5 notification access, 8 usage access, 9 ignoring battery optimization, 15 all-files access, and
 * vendor screens for the others). A status is 1 granted, 0 denied, -1 unknown.
 */
public abstract class PermissionUtilBase {
    public static final Logger2 LOG = Logger2.forClass(PermissionUtilBase.class);

    /**
     * The type numbers this ROM can check; getStatus consults this set before every query.
     */
    public abstract HashSet supportedTypes();

    public abstract int queryStatus(int type, Context context);

    /** Status of a type this ROM supports; an unsupported type counts as granted. */
    public int getStatus(int type, Context context) {
        // Example: a helper whose set holds only 1 and 8 reports 1 for type 5 without calling
        // queryStatus.
        if (!supportedTypes().contains(type)) {
            return 1;
        }
        return queryStatus(type, context);
    }

    public void requestPermission(Activity activity, PermissionRequest2 request) {
        int type = request.type;
        if (type == 1) {
            // The overlay screen is opened here directly, and its own catch stops a missing screen
            // from propagating, as the guarded ActivityLauncher calls below do.
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.fromParts("package", activity.getPackageName(), null));
            try {
                activity.startActivity(intent);
            } catch (RuntimeException e) {
                LOG.error("Fail to open overlay settings", e);
            }
        } else if (type == 5) {
            ActivityLauncher.requestNotificationAccess(activity);
        } else if (type == 8) {
            ActivityLauncher.requestUsageAccess(activity, 0, false);
        } else if (type == 9) {
            ActivityLauncher.requestIgnoreBatteryOptimization(activity, 0, false);
        } else if (type == 15) {
            // Type 15 goes through the plain all-files access launch, with no result requested.
            ActivityLauncher.start(activity);
        } else {
            // Any other type opens nothing; only a warning is logged.
            LOG.warn("Unsupported permission type: " + type);
        }
    }

    /** Called when the user has been through the request of a permission. */
    public void onChecked(Activity activity, PermissionRequest2 request) {
    }
}
