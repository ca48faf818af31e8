/*
 * Static shortcuts to ActivityLauncher for the notification screens.
 */
package permission;

import android.app.Activity;
import android.content.Context;

import permissionutil.ActivityLauncher;

/**
 * The notification permissions the screens ask for: this app's notification settings, and
 * whether the app holds notification (listener) access.
 */
public final class PermissionUtils {
    private PermissionUtils() {
    }

    public static boolean openNotificationSettings(Activity activity) {
        // Returns true when the app's notification settings screen opened, and false when no
        // screen could take the intent.
        return ActivityLauncher.launch(activity);
    }

    public static boolean isNotificationAccessGranted(Context context) {
        // Access counts as granted only when this app's package is among the enabled notification
        // listeners.
        return ActivityLauncher.getType5Status(context) == 1;
    }
}
