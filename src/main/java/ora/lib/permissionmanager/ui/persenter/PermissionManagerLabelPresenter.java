/*
 * Loads permission labels for a label view. attachView creates a main-looper handler and gets a
 * PermissionManager for the view's context. loadPermissionLabels checks that the view and its
 * context are present, then runs a LabelTask on the high-priority pool. A missing view or context
 * means no work is queued.
 */
package ora.lib.permissionmanager.ui.persenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import mvp.BaseView;

import ui.view.LabelPermissionPresenter;
import ui.view.LabelPermissionView;

import permissions.PermissionManager;

import mvp.BasePresenter;

import tasks.LabelTask;

import app.analytics.ThreadPools;

public class PermissionManagerLabelPresenter extends BasePresenter implements LabelPermissionPresenter {

    public Handler mainHandler;
    public PermissionManager permissionManager;

    @Override
    public final void attachView(BaseView baseView) {
        LabelPermissionView labelPermissionView = (LabelPermissionView)baseView;
        // The handler and manager exist only after attachView; before it both fields are null.
        mainHandler = new Handler(Looper.getMainLooper());
        PermissionManager permissionManager = PermissionManager.getInstance(labelPermissionView.getContext());
        this.permissionManager = permissionManager;
    }

    @Override
    public final void loadPermissionLabels() {
        LabelPermissionView labelPermissionView = (LabelPermissionView)view;
        // Returns quietly when no view is attached, so nothing runs without a context.
        if (labelPermissionView == null) {
            return;
        }
        Context context = labelPermissionView.getContext();
        if (context == null) {
            return;
        }
        ThreadPools.highPriorityPool.execute(new LabelTask(7, this, context));
    }
}
