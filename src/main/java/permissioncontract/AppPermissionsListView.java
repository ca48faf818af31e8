/*
 * The view contract for the permission list: it supplies a context and receives a count together
 * with the grouped permissions.
 */
package permissioncontract;

import android.content.Context;

import java.util.List;

import mvp.BaseView;

/**
 * The screen that lists one app's permissions, grouped, with the number it was granted.
 */
public interface AppPermissionsListView extends BaseView {
    Context getContext();

    void updatePermissionList(int count, List groups);
}
