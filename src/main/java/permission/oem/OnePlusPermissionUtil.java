/*
 * OnePlus handling of permission types. The overlay type is read from Settings.canDrawOverlays,
 * and types 5, 8, 9 and 15 are passed to ActivityLauncher. Types 4 and 3 report -1 without a
 * check. They are also the only types requestPermission handles itself, through task objects that
 * receive this instance; every other request goes to PermissionUtilBase.
 */
package permission.oem;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;

import app.callback.BiActionRunnable;
import app.callback.PermissionLaunchTask;

import java.util.HashSet;

import app.analytics.Logger2;

import permissionutil.ActivityLauncher;
import permissionutil.PermissionUtilBase;

import permission2.PermissionRequest2;

public final class OnePlusPermissionUtil extends PermissionUtilBase {
    public static final Logger2 LOG = new Logger2("OnePlusPermissionUtil");

    @Override
    public final HashSet supportedTypes() {
        HashSet<Integer> hashSet = new HashSet<Integer>();
        hashSet.add(1);
        hashSet.add(4);
        hashSet.add(3);
        hashSet.add(8);
        hashSet.add(5);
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
        if (n == 4) {
            return -1;
        }
        if (n == 5) {
            return ActivityLauncher.getType5Status(context);
        }
        if (n == 3) {
            return -1;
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
        // Type 1 has no branch here, so overlay requests use the PermissionUtilBase handling.
        if (n == 4) {
            new BiActionRunnable(14, this, activity).run();
        } else if (n == 3) {
            new PermissionLaunchTask(12, this, activity).run();
        } else {
            super.requestPermission(activity, permissionRequest2);
        }
    }
}
