/*
 * View contract that shows a list of AppIdentity values; setPermission and showPermissions both
 * forward to showApps.
 */
package ui.view;

import android.content.Context;

import app.permission.AppIdentity;

import java.util.List;

import mvp.BaseView;

public interface AppPermissionView extends BaseView {
    Context getContext();

    void showApps(List<AppIdentity> list);

    /** The same step under the names other callers use. */
    default void setPermission(List<AppIdentity> list) {
        showApps(list);
    }

    /**
     * The raw list is passed on unchecked, so elements that are not AppIdentity fail only where
     * they are read.
     */
    @SuppressWarnings("unchecked")
    default void showPermissions(List list) {
        showApps(list);
    }
}
