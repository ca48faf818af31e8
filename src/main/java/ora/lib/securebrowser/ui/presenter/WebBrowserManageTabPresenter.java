/*
 * Presenter for the tab manager screen: it takes the shared TabController from the view's context,
 * and each tab operation queues a task carrying this presenter on the background pool, with a
 * small integer choosing the task's action. onStart instead posts its ManageTabRefresher to the
 * main-thread handler, so it runs on the UI thread after the current message. closeAllTabs runs
 * the same class with code 1 in the background.
 */
package ora.lib.securebrowser.ui.presenter;

import android.os.Handler;
import android.os.Looper;

import browser.TabController;

import app.browser.task.ManageTabRefresher;
import app.browser.task.ManageTabTask;

import com.ironsource.ox_2;

import app.analytics.ThreadPools;

import contract.BrowserTabController;
import contract.ManageTabView;

import app.tabs.BrowserTab;

import mvp.BasePresenter;

import mvp.BaseView;

public class WebBrowserManageTabPresenter extends BasePresenter
        implements BrowserTabController {
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public TabController tabManager;

    @Override
    public final void attachView(BaseView baseView) {
        tabManager = TabController.getInstance(((ManageTabView) baseView).getContext());
    }

    @Override
    public final void onStart() {
        mainHandler.post(new ManageTabRefresher(this, 0));
    }

    @Override
    public final void closeTab(BrowserTab tab) {
        ThreadPools.background.execute(new io.bidmachine.media3.exoplayer.video.DispatchRunnable(14, this, tab));
    }

    @Override
    public final void switchTab(long id) {
        ThreadPools.background.execute(new ox_2(this, id, 3));
    }

    @Override
    public final void closeAllTabs() {
        ThreadPools.background.execute(new ManageTabRefresher(this, 1));
    }

    @Override
    public final void closeOtherTabs() {
        ThreadPools.background.execute(new ManageTabTask(this, 1));
    }

    @Override
    public final void createTab() {
        // createTab and closeOtherTabs share ManageTabTask, told apart by codes 0 and 1.
        ThreadPools.background.execute(new ManageTabTask(this, 0));
    }

    /** The close-all message's undo: restores the tabs still waiting to be removed and shows them. */
    @Override
    public final void reloadTabs() {
        ThreadPools.background.execute(new ManageTabTask(this, 1));
    }

    /** The message bar's undo: restores the tabs still waiting to be removed. */
    @Override
    public final void onActionClicked() {
        ThreadPools.background.execute(new ManageTabTask(this, 1));
    }

}
