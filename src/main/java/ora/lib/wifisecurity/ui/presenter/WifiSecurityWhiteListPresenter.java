/*
 * Presenter for the Wi-Fi security whitelist. attachView fetches the WifiSecurityManager singleton
 * from the view's context. Each operation is queued on a cached thread pool as a runnable that
 * receives this presenter; only loadWhiteList checks for a view and shows loading first.
 */
package ora.lib.wifisecurity.ui.presenter;

import android.os.Handler;
import android.os.Looper;

import uiactions.UiActionRunnable;

import mvp.BasePresenter;

import mvp.BaseView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import wificontract.WhiteListContract;
import wifiview.WhiteListView;

import app.wifisecurity.WifiSecurityManager;

import wifimodel.WhiteListEntry;

import app.wifisecurity.scan.WhiteListRunnable;
import app.wifisecurity.scan.WifiSecurityRunnable;

public class WifiSecurityWhiteListPresenter extends BasePresenter implements WhiteListContract {
    /**
     * A cached pool runs each task on an idle or new thread, so reload, add and remove tasks can
     * run at the same time and finish in any order.
     */
    public final ExecutorService executor = Executors.newCachedThreadPool();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Null until attachView assigns it.
     */
    public WifiSecurityManager wifiSecurityManager;

    @Override
    public final void attachView(BaseView view) {

        // The cast throws ClassCastException for any view that is not a WhiteListView.
        wifiSecurityManager = WifiSecurityManager.getInstance(((WhiteListView) view).getContext());
    }

    @Override
    public final void loadWhiteList() {
        final WhiteListView view = (WhiteListView) this.view;
        if (view == null) {
            return;
        }
        // showLoading runs on the calling thread before the task is queued, so loading is shown
        // before any result can arrive.
        view.showLoading();
        executor.execute(new UiActionRunnable(this, 12));
    }

    @Override
    public final void reload() {
        executor.execute(new WhiteListRunnable(this, 0));
    }

    @Override
    public final void addWhiteListEntry(WhiteListEntry entry) {
        executor.execute(new WifiSecurityRunnable(1, this, entry));
    }

    @Override
    public final void removeWhiteListEntry(WhiteListEntry entry) {
        executor.execute(new io.bidmachine.media3.exoplayer.audio.b_2(23, this, entry));
    }
}
