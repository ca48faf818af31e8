/*
 * Pairs a request with its helper; both fields are final and set once.
 */
package holder;

import permission2.PermissionRequest2;
import permissionutil.PermissionUtilBase;

/**
 * A permission request in progress: the ROM helper that handles it and the request itself.
 */
public final class PermissionHolder {
    public final PermissionUtilBase helper;
    public final PermissionRequest2 request;

    public PermissionHolder(PermissionUtilBase helper, PermissionRequest2 request) {
        this.helper = helper;
        this.request = request;
    }
}
