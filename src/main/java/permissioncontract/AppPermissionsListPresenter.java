/*
 * The presenter contract for the permission list screen: it loads one app's permissions, given the
 * app's package name.
 */
package permissioncontract;

import mvp.Presenter;

/**
 * Loads the permissions of one app, by package name, for an AppPermissionsListView.
 */
public interface AppPermissionsListPresenter extends Presenter {
    void loadAppPermissions(String packageName);
}
