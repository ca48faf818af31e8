/*
 * Implements PermissionManagerAdapter.Listener and adds no behaviour of its own; it only keeps the
 * fragment that created it.
 */
package ui.permission;

import app.permission.ui.PermissionManagerAdapter;

public final class AppListListener implements PermissionManagerAdapter.Listener {
    public final PermissionManagerAppFragment owner;

    public AppListListener(PermissionManagerAppFragment fragment) {
        owner = fragment;
    }
}
