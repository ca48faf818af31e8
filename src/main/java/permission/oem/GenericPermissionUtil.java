/*
 * Reports which permission types the default device handling offers and what state each is in.
 * supportedTypes builds a new set on every call and adds type 15 only when ActivityLauncher
 * reports it available. queryStatus reads type 1 from the overlay setting and passes 5, 8, 9 and
 * 15 to ActivityLauncher. Requests are left to PermissionUtilBase, because requestPermission is
 * not overridden here.
 */
package permission.oem;

import android.content.Context;
import android.provider.Settings;

import java.util.HashSet;

import permissionutil.ActivityLauncher;
import permissionutil.PermissionUtilBase;

public final class GenericPermissionUtil extends PermissionUtilBase {

    @Override
    public final HashSet supportedTypes() {
        HashSet<Integer> hashSet = new HashSet<Integer>();
        hashSet.add(1);
        hashSet.add(5);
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
        // Any type without its own branch reports 1, including types that supportedTypes never
        // offers.
        return 1;
    }
}
