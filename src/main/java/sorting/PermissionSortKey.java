/*
 * Turns a permission into a string key for sorting. In mode 1 the key gets a grant prefix.
 */
package sorting;

import java.util.function.Function;

import app.permission.AppPermission;

/**
 * Sort key of a permission list. Mode 1 puts the granted permissions first, then orders by
 * name; other modes order by name alone.
 */
public final class PermissionSortKey implements Function<AppPermission, String> {
    public final int mode;

    public PermissionSortKey(int mode) {
        this.mode = mode;
    }

    @Override
    public String apply(AppPermission permission) {
        // A null code becomes "", so a sort never gets a null key, and such entries come first in
        // their group.
        String name = permission.permissionCode == null ? "" : permission.permissionCode;
        // Example: a granted "CAMERA" gives "0CAMERA", and an ungranted "CALL" gives "1CALL".
        // Since "0" sorts before "1", granted entries come first.
        return mode == 1 ? (permission.isGranted ? "0" : "1") + name : name;
    }
}
