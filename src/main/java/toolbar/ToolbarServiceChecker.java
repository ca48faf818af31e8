/*
 * Static checks for the notification toolbar: three names that all read the same stored flag, and
 * a running check that searches the activity manager's list of running services for ToolbarService
 * in this package. Being enabled and running are answered separately, because the flag can be on
 * while the service is stopped.
 */
package toolbar;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;

import ora.lib.toolbar.service.ToolbarService;

/**
 * Answers whether the notification toolbar is switched on (the "notification_toolbar_enabled"
 * flag that ToolbarManager.enableAndStart writes to the "toolbar" preferences; off until then)
 * and whether its service is running now.
 */
public final class ToolbarServiceChecker {
    private ToolbarServiceChecker() {
    }

    public static boolean isEnabled(Context context) {
        // Mode 0 is MODE_PRIVATE, so the file is readable only by this app.
        SharedPreferences sp = context.getSharedPreferences("toolbar", 0);
        // A missing flag reads as false, so the toolbar counts as off until the flag is first
        // written.
        return sp != null && sp.getBoolean("notification_toolbar_enabled", false);
    }

    public static boolean isToolbarEnabled(Context context) {
        // Gives the same answer as isEnabled.
        return isEnabled(context);
    }

    /** A start or a retried start may go ahead only while the toolbar is switched on. */
    public static boolean isAvailable(Context context) {
        return isEnabled(context);
    }

    /** True while ToolbarService runs in this app. */
    @SuppressWarnings("deprecation")
    public static boolean isRunning(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return false;
        }
        // Integer.MAX_VALUE puts no cap on the list; since Android 8.0 this call lists only the
        // caller's own services.
        List<ActivityManager.RunningServiceInfo> services = activityManager.getRunningServices(Integer.MAX_VALUE);
        if (services == null) {
            return false;
        }
        String serviceName = ToolbarService.class.getName();
        for (ActivityManager.RunningServiceInfo info : services) {
            // Both the class name and the package must match, so a service of the same name in
            // another app does not count.
            if (info.service != null && serviceName.equals(info.service.getClassName())
                    && context.getPackageName().equals(info.service.getPackageName())) {
                return true;
            }
        }
        return false;
    }
}
