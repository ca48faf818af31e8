/*
 * Samsung handling of permission types. The overlay type is read from Settings.canDrawOverlays,
 * type 3 reports -1, and types 5, 8, 9 and 15 are passed to ActivityLauncher. requestPermission
 * handles only types 3 and 9, through task objects given this instance. Every other request, the
 * overlay type included, goes to PermissionUtilBase.
 */
package permission.oem;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;

import app.callback.ActivityLaunchTaskB;
import app.callback.BiActionRunnable;

import java.util.HashSet;

import app.analytics.Logger2;

import permissionutil.ActivityLauncher;
import permissionutil.PermissionUtilBase;

import permission2.PermissionRequest2;

public final class SamsungPermissionUtil extends PermissionUtilBase {
    public static final Logger2 LOG = new Logger2("SamsungPermissionUtil");

    @Override
    public final HashSet supportedTypes() {
        HashSet<Integer> hashSet = new HashSet<Integer>();
        hashSet.add(1);
        hashSet.add(5);
        hashSet.add(3);
        hashSet.add(8);
        hashSet.add(9);
        if (ActivityLauncher.isType15Available()) {
            hashSet.add(15);
        }
        return hashSet;
    }

    @Override
    public final int queryStatus(int n, Context context) {
        if (n == 1) {
            return Settings.canDrawOverlays(context) ? 1 : 0;
        }
        if (n == 3) {
            // Type 3 reports -1 without any check, yet it still gets a Samsung-specific request
            // task.
            return -1;
        }
        if (n == 5) {
            return ActivityLauncher.getType5Status(context);
        }
        if (n == 8) {
            return ActivityLauncher.getType8Status(context);
        }
        if (n == 9) {
            return ActivityLauncher.getType9Status(context);
        }
        if (n == 15) {
            return ActivityLauncher.getType15Status();
        }
        // Types without a branch report 1.
        return 1;
    }

    @Override
    public final void requestPermission(Activity activity, PermissionRequest2 permissionRequest2) {
        int n = permissionRequest2.type;
        if (n == 3) {
            new ActivityLaunchTaskB(15, this, activity).run();
        } else if (n == 9) {
            // The status for type 9 comes from the shared ActivityLauncher, but the request uses a
            // Samsung-specific task.
            new BiActionRunnable(15, this, activity).run();
        } else {
            super.requestPermission(activity, permissionRequest2);
        }
    }
}
