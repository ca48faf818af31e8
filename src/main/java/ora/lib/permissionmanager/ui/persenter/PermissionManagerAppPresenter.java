/*
 * Presents the app list for the permission manager. attachView creates a main-looper handler and
 * gets a PermissionManager from the view's context. loadApps queues a UiActionTask on the
 * high-priority pool.
 */
package ora.lib.permissionmanager.ui.persenter;

import android.os.Handler;
import android.os.Looper;

import mvp.BaseView;

import ui.view.AppPermissionPresenter;
import ui.view.AppPermissionView;

import permissions.PermissionManager;

import mvp.BasePresenter;

import app.mivenix.UiActionTask;

import app.analytics.ThreadPools;

public class PermissionManagerAppPresenter extends BasePresenter implements AppPermissionPresenter {

    public Handler mainHandler;
    public PermissionManager permissionManager;

    @Override
    public final void attachView(BaseView baseView) {
        AppPermissionView appPermissionView = (AppPermissionView)baseView;
        // Both fields are created only here, so they are null until attachView runs.
        mainHandler = new Handler(Looper.getMainLooper());
        permissionManager = PermissionManager.getInstance(appPermissionView.getContext());
    }

    @Override
    public final void loadApps() {
        // Runs without checking for an attached view.
        ThreadPools.highPriorityPool.execute(new UiActionTask(this, 10));
    }
}
