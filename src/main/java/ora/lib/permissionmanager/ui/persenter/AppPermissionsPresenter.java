/*
 * Loads the permissions of apps for a list view. attachView gets a PermissionManager for the
 * view's context. loadAppPermissions checks that a view and context are present. It then runs a
 * DispatchRunnable with itself, the query string and the context on the high-priority pool, so the
 * work stays off the calling thread.
 */
package ora.lib.permissionmanager.ui.persenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.async.dispatch.DispatchRunnable;

import mvp.BaseView;

import permissioncontract.AppPermissionsListPresenter;
import permissioncontract.AppPermissionsListView;

import permissions.PermissionManager;

import mvp.BasePresenter;

import app.analytics.ThreadPools;

public class AppPermissionsPresenter extends BasePresenter implements AppPermissionsListPresenter {

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public PermissionManager permissionManager;

    @Override
    public final void attachView(BaseView baseView) {
        Context context = ((AppPermissionsListView) baseView).getContext();
        permissionManager = PermissionManager.getInstance(context);
    }

    @Override
    public final void loadAppPermissions(String str) {
        AppPermissionsListView appPermissionsListView = (AppPermissionsListView) view;
        // A detached view or missing context makes the call return quietly without queuing work.
        if (appPermissionsListView == null) {
            return;
        }
        Context context = appPermissionsListView.getContext();
        if (context == null) {
            return;
        }
        ThreadPools.highPriorityPool.execute(new DispatchRunnable(this, str, context, 22));
    }
}
