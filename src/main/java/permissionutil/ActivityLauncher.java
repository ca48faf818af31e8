/*
 * Static helpers for the special permissions. The status checks read AppOpsManager, the
 * notification listener list, PowerManager or Environment and report 1 or 0. The request methods
 * build a Settings intent and start it through one guarded launcher, which logs and returns false
 * when no screen can take the intent. Several public names simply forward to the same request.
 */
package permissionutil;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.PowerManager;
import android.os.Process;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import app.analytics.Logger2;

/**
 * Checks and opens the system settings screens behind the special permissions: notification
 * access (type 5), usage access (type 8), ignoring battery optimization (type 9) and all-files
 * access (type 15, API 30 and up). A status is 1 when granted, 0 when not.
 */
public final class ActivityLauncher {
    public static final Logger2 LOG = Logger2.forClass(ActivityLauncher.class);

    /**
     * The all-files access permission exists only from API 30.
     */
    public static boolean isType15Available() {
        return Build.VERSION.SDK_INT >= 30;
    }

    public static boolean isAccessGranted(Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        if (appOps == null) {
            return false;
        }
        // checkOpNoThrow reports a mode instead of throwing. Only MODE_ALLOWED counts as granted,
        // so an ignored, errored or default mode gives false.
        int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName());
        return mode == AppOpsManager.MODE_ALLOWED;
    }

    public static int getType5Status(Context context) {
        // Listener packages are matched by package name, so any enabled listener service of this
        // app counts.
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName()) ? 1 : 0;
    }

    public static int getType8Status(Context context) {
        return isAccessGranted(context) ? 1 : 0;
    }

    public static boolean isIgnoringBatteryOptimizations(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // A missing PowerManager reads as not ignoring battery optimization.
        return powerManager != null && powerManager.isIgnoringBatteryOptimizations(context.getPackageName());
    }

    public static boolean isBatteryOptimizationIgnored(Context context) {
        return isIgnoringBatteryOptimizations(context);
    }

    public static int getType9Status(Context context) {
        return isIgnoringBatteryOptimizations(context) ? 1 : 0;
    }

    public static int getType15Status() {
        if (!isType15Available()) {
            // Below API 30 there is no such permission to lack, so it reports granted.
            return 1;
        }
        return Environment.isExternalStorageManager() ? 1 : 0;
    }

    /**
     * The shared launcher. With forResult it calls startActivityForResult with the request code;
     * otherwise startActivity runs and the code is not used. A missing settings screen or a
     * refused launch is logged and returns false instead of crashing the caller.
     */
    private static boolean startSettings(Activity activity, Intent intent, int requestCode, boolean forResult) {
        try {
            if (forResult) {
                activity.startActivityForResult(intent, requestCode);
            } else {
                activity.startActivity(intent);
            }
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            LOG.error("Fail to open settings: " + intent.getAction(), e);
            return false;
        }
    }

    private static Uri packageUri(Context context) {
        // A package URI naming this app, which per-app settings screens read to open on that app.
        return Uri.fromParts("package", context.getPackageName(), null);
    }

    /** Opens the all-files access screen (API 30 and up) for this app, for a result. */
    public static boolean requestAllFilesAccess(Activity activity, int requestCode, boolean forResult) {
        // Below API 30 nothing is started and the result is false.
        if (Build.VERSION.SDK_INT < 30) {
            return false;
        }
        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, packageUri(activity));
        if (startSettings(activity, intent, requestCode, forResult)) {
            return true;
        }
        // When the per-app screen cannot open, the general all-files access list is tried with the
        // same arguments, so the user can still find the app there.
        return startSettings(activity, new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION), requestCode, forResult);
    }

    public static boolean requestManageStoragePermission(Activity activity, int requestCode, boolean forResult) {
        return requestAllFilesAccess(activity, requestCode, forResult);
    }

    public static boolean launchForResult(Activity activity, int requestCode, boolean forResult) {
        return requestAllFilesAccess(activity, requestCode, forResult);
    }

    public static boolean requestUsageAccess(Activity activity, int requestCode, boolean forResult) {
        Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
        // The intent names no package, so the system's list of all apps opens.
        return startSettings(activity, intent, requestCode, forResult);
    }

    public static boolean requestNotificationAccess(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
        // Started without a result, so the request code 0 passed here is never used.
        return startSettings(activity, intent, 0, false);
    }

    public static boolean requestIgnoreBatteryOptimization(Activity activity, int requestCode, boolean forResult) {
        // This intent opens a system dialog about the package named in the URI, so the package URI
        // is needed here.
        Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, packageUri(activity));
        return startSettings(activity, intent, requestCode, forResult);
    }

    /** Opens the all-files access screen (type 15). */
    public static boolean launch(Activity activity, int requestCode, boolean forResult) {
        return requestAllFilesAccess(activity, requestCode, forResult);
    }

    public static boolean start(Activity activity) {
        // A plain start with no result; the request code 0 goes unused.
        return launch(activity, 0, false);
    }

    /** Opens this app's notification settings. */
    public static boolean launch(Activity activity) {
        // EXTRA_APP_PACKAGE chooses which app's page opens; ACTION_APP_NOTIFICATION_SETTINGS
        // exists from API 26.
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        return startSettings(activity, intent, 0, false);
    }
}
