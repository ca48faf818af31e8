/*
 * Oppo handling of permission types. supportedTypes adds type 15 only when ActivityLauncher
 * reports it available. queryStatus reads type 1 from the overlay setting, reports -1 for types 2,
 * 4 and 7, and passes 5, 8, 9 and 15 to ActivityLauncher. requestPermission starts a task object,
 * given this instance, for types 1, 2, 4 and 7, and leaves all other requests to
 * PermissionUtilBase.
 */
package permission.oem;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;

import app.callback.MultiArgActionRunnable;
import app.dispatch2.DispatchTask;

import com.ironsource.xw_2;

import java.util.HashSet;

import app.analytics.Logger2;

import permissionutil.ActivityLauncher;
import permissionutil.PermissionUtilBase;

import permission2.PermissionRequest2;

import tasks.AccessibilityLaunchTask;

public final class OppoPermissionUtil extends PermissionUtilBase {
    public static final Logger2 LOG = new Logger2("OppoPermissionUtil");
    public boolean flag;

    @Override
    public final HashSet supportedTypes() {
        HashSet<Integer> hashSet = new HashSet<Integer>();
        hashSet.add(1);
        hashSet.add(2);
        hashSet.add(4);
        hashSet.add(7);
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
        // Types 2, 4 and 7 report -1 without any check; each has its own request task.
        if (n == 2) {
            return -1;
        }
        if (n == 4) {
            return -1;
        }
        if (n == 5) {
            return ActivityLauncher.getType5Status(context);
        }
        if (n == 7) {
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
        // Unlike OnePlus and Samsung, the type 1 request here runs a task of its own instead of
        // the base handling.
        if (n == 1) {
            new xw_2(12, this, activity).run();
        } else if (n == 2) {
            new AccessibilityLaunchTask(25, this, activity).run();
        } else if (n == 4) {
            new MultiArgActionRunnable(12, this, activity).run();
        } else if (n == 7) {
            new DispatchTask(23, this, activity).run();
        } else {
            super.requestPermission(activity, permissionRequest2);
        }
    }
}
