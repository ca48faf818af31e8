/*
 * Presenter for the break-in alert list that runs each data operation on a new thread of its own.
 * attachView fetches the IntruderDetector for the view's context and creates a handler on the main
 * looper. cancelTasks clears that handler of pending callbacks.
 */
package ora.lib.applock.ui.presenter;

import android.os.Handler;
import android.os.Looper;

import app.applock.IntruderDetector;

import com.ironsource.qx_2;

import app.presenter.CursorView;
import app.presenter.MapDataView;

import java.util.HashMap;

import applock.tasks.BreakInAlertTask;
import applock.tasks.SaveBreakInAlertTask;

import mvp.BasePresenter;

import mvp.BaseView;

public class BreakInAlertListPresenter extends BasePresenter implements MapDataView {
    public IntruderDetector breakInAlertManager;
    public Handler uiHandler;

    @Override
    public final void attachView(BaseView baseView) {
        this.breakInAlertManager = IntruderDetector.getInstance(((CursorView) baseView).getContext());
        this.uiHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public final void showMap(HashMap hashMap) {
        // Every call starts a separate thread, so two quick calls can run at the same time.
        new Thread(new io.bidmachine.ads.networks.gam_dynamic.versions.v21_0_0.e_2(6, this, hashMap)).start();
    }

    @Override
    public final void showRecord(int mode, long position, String str) {
        new Thread(new SaveBreakInAlertTask(this, position, str, mode)).start();
    }

    @Override
    public final void showEmpty() {
        new Thread(new BreakInAlertTask(this, 0)).start();
    }

    @Override
    public final void hideEmpty() {
        new Thread(new qx_2(this, 21)).start();
    }

    /** Deletes every report and its photo (the clear-alerts confirm). */
    public final void deleteAllAlerts() {
        // The call goes through hideEmpty and returns at once, before the thread finishes.
        hideEmpty();
    }

    /** Deletes the selected reports, alert id to photo path. */
    public final void deleteAlerts(HashMap selected) {
        showMap(selected);
    }

    @Override
    public final void cancelTasks() {
        // Only posts still queued on the main thread are removed; threads already started keep
        // running.
        this.uiHandler.removeCallbacksAndMessages(null);
    }
}
