/*
 * Permission handling for another vendor. Seven fixed types are offered, plus 15 when
 * ActivityLauncher reports it available. queryStatus reports -1 without checking for types 1, 6, 4
 * and 2, and passes 5, 8, 9 and 15 to ActivityLauncher. requestPermission starts a task object,
 * given this instance, for each of 1, 6, 4 and 2, and leaves every other type to
 * PermissionUtilBase.
 */
package permission.oem;

import android.app.Activity;
import android.content.Context;

import app.callback.MultiArgActionRunnable;
import app.dispatch2.DispatchTask;

import com.ironsource.xw_2;

import java.util.HashSet;

import app.analytics.Logger2;

import permissionutil.ActivityLauncher;
import permissionutil.PermissionUtilBase;

import permission2.PermissionRequest2;

import tasks.AccessibilityLaunchTask;

public final class VendorPermissionUtil extends PermissionUtilBase {
    public static final Logger2 LOG = Logger2.forClass(VendorPermissionUtil.class);

    @Override
    public final HashSet supportedTypes() {
        HashSet<Integer> hashSet = new HashSet<Integer>();
        hashSet.add(1);
        hashSet.add(6);
        hashSet.add(4);
        hashSet.add(2);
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
            // Type 1, which the other utilities check with Settings.canDrawOverlays, reports -1
            // here without a check.
            return -1;
        }
        if (n == 6) {
            return -1;
        }
        if (n == 4) {
            return -1;
        }
        if (n == 2) {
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
        // Types without a branch report 1, including types this class never offers.
        return 1;
    }

    @Override
    public final void requestPermission(Activity activity, PermissionRequest2 permissionRequest2) {
        int n = permissionRequest2.type;
        if (n == 1) {
            new xw_2(13, this, activity).run();
        } else if (n == 6) {
            new AccessibilityLaunchTask(26, this, activity).run();
        } else if (n == 4) {
            new MultiArgActionRunnable(13, this, activity).run();
        } else if (n == 2) {
            new DispatchTask(24, this, activity).run();
        } else {
            super.requestPermission(activity, permissionRequest2);
        }
    }
}
