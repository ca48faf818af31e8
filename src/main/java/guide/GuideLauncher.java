/*
 * Opens the system's app details screen for this app's own package. If no activity answers the
 * intent, the error is logged and nothing else happens.
 */
package guide;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import permissionutil.PermissionUtilBase;

/**
 * The fallback when a vendor's own permission screen can't be opened: the app's details page,
 * from which every ROM reaches its permission switches.
 */
public final class GuideLauncher {

    private GuideLauncher() {
    }

    public static void openCommonGuide(Activity activity) {
        // Uri.fromParts builds the package URI from this app's package name.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            PermissionUtilBase.LOG.error("Fail to open app details", e);
        }
    }
}
