/*
 * Drives the junk-notification screen by handing loading and cleaning work to the shared
 * high-priority thread pool as runnables built around this presenter. Before a clean-all is
 * queued, the view is told it has started. onStart loads the list and subscribes to EventBus, so
 * each NotificationInterceptedEvent triggers another load, and onDestroy unsubscribes. The manager
 * instance is fetched with the attached view's context when the view attaches.
 */
package ora.lib.telsara.ui.presenter;

import android.os.Handler;
import android.os.Looper;

import mvp.BasePresenter;

import mvp.BaseView;

import app.analytics.Logger2;
import app.analytics.ThreadPools;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import io.bidmachine.media3.exoplayer.audio.b_2;
import io.bidmachine.media3.exoplayer.source.preload.d_2;

import contract.MainPresenter;
import contract.MainView;

import events.NotificationInterceptedEvent;

import app.telsara.TelsaRaManager;

import uiactions.UiActionRunnable;

import ora.lib.telsara.model.JunkNotificationInfo;

import org.greenrobot.eventbus.ThreadMode;

public class TelsaRaMainPresenter
        extends BasePresenter
        implements MainPresenter
{
    public static final Logger2            LOG = Logger2.create(TelsaRaMainPresenter.class);
    /**
     * Bound to the main looper, so anything posted to it runs on the UI thread.
     */
    public final        Handler            mainHandler;
    public              TelsaRaManager cache;

    public TelsaRaMainPresenter() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public final void onViewAttached(BaseView baseview) {
        // The attached view must be a MainView, otherwise this cast throws.
        cache = TelsaRaManager.getInstance(((MainView)baseview).getContext());
    }

    @Override
    public final void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void onStart() {
        loadJunkNotifications();
        // The check avoids a second register call when onStart runs again without an onDestroy in
        // between, since EventBus rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    public final void loadJunkNotifications() {
        LOG.debug("==> loadJunkNotifications");
        ThreadPools.highPriorityPool.execute(new UiActionRunnable(this, 0));
    }

    @Override
    public final void cleanAllNotifications() {
        final MainView mainView = (MainView)this.view;
        // With no view attached there is nothing to notify, so no cleaning is started.
        if (mainView == null)
            return;
        mainView.onCleanAllStarted();
        ThreadPools.highPriorityPool.execute(new d_2(this, 20));
    }

    /**
     * Delivered on the main thread; it only schedules a reload, and the loading itself runs on the
     * pool.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotificationInterceptedEvent(
            NotificationInterceptedEvent notificationinterceptedevent) {
        LOG.debug("==> onNotificationInterceptedEvent");
        loadJunkNotifications();
    }

    @Override
    public final void cleanNotification(JunkNotificationInfo junknotificationinfo) {
        // Cleans a single entry off the main thread; unlike cleanAllNotifications, it runs even
        // when no view is attached.
        ThreadPools.highPriorityPool.execute(new b_2(14, this, junknotificationinfo));
    }
}
