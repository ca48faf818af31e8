package ora.lib.applock.ui.presenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import app.applock.AppLockManager;

import aq.e_2;

import app.presenter.ItemCallbackView;
import app.presenter.ScanItemView;

import cq.f_2;

import io.bidmachine.ads.networks.gam_dynamic.s_2;
import io.bidmachine.ads.networks.mraid.g_2;
import io.bidmachine.media3.exoplayer.k_2;

import applock.tasks.DisableDisguiseLock;
import applock.tasks.DisguiseLockLoadHandler;
import applock.tasks.EnableDisguiseLock;

import logging.Logger2;

import app.packages.AppEntry;

import mvp.BasePresenter;

import mvpview.BaseView;

import tasks.LoadDisguiseLockTask;

import xp.b_2;

/**
 * Sets up and toggles the disguise lock. Each operation uses its own subscription, and an older
 * one is disposed before it is replaced.
 */
public class DisguiseLockPresenter extends BasePresenter implements ScanItemView {
    public static final Logger2 LOG = Logger2.forClass(DisguiseLockPresenter.class);
    public LoadDisguiseLockTask checkTask;
    public Handler uiHandler;
    public e_2 stateSubscription;
    public e_2 lockInfoSubscription;
    public e_2 initSubscription;
    public AppLockManager appLockManager;
    public k_2 unlockCallback;

    @Override
    public final void showScanning() {
        e_2 subscription = this.stateSubscription;
        // Disposes any previous enable run so only one is active; the field is then overwritten.
        if (subscription != null && !subscription.c()) {
            b_2.b(this.stateSubscription);
        }
        EnableDisguiseLock callable = new EnableDisguiseLock(this);
        cq.b_2 source = new cq.b_2<>(callable);
        DisguiseLockLoadHandler mapper = new DisguiseLockLoadHandler(this);
        // Runs on a background scheduler and delivers results on the main thread.
        sp.c maybe = new f_2<>(source, mapper).g(kq.a_2.b).c(tp.a_2.a());
        DisableDisguiseLock consumer = new DisableDisguiseLock(this);
        yp.a_2.e_2 errorConsumer = yp.a_2.d;
        yp.a_2.b_2 completeAction = yp.a_2.b;
        e_2 observer = new e_2<>(consumer, errorConsumer, completeAction);
        maybe.a(observer);
        this.stateSubscription = observer;
    }

    @Override
    public final void onViewStop() {
        LoadDisguiseLockTask task = this.checkTask;
        // The pending check task is detached before it is cancelled so that no result arrives
        // after the stop. Its callback is also dropped.
        if (task != null) {
            task.listener = null;
            task.cancel(true);
            this.checkTask = null;
            this.unlockCallback = null;
        }
        e_2 subscription = this.initSubscription;
        if (subscription != null && !subscription.c()) {
            // Only the init subscription is disposed here; the enable and disable subscriptions
            // are disposed in cancelTasks.
            b_2.b(this.initSubscription);
        }
    }

    @Override
    public final void attachView(BaseView baseView) {
        ItemCallbackView itemCallbackView = (ItemCallbackView) baseView;
        // Posted work runs on the UI thread and is cleared in cancelTasks.
        this.uiHandler = new Handler(Looper.getMainLooper());
        this.appLockManager = AppLockManager.getInstance(itemCallbackView.getContext());
        // Created once per attach and handed to every check task; it is null after onViewStop
        // until the next attach.
        this.unlockCallback = new k_2(this, 11);
    }

    @Override
    public final void hideScanning() {
        e_2 subscription = this.lockInfoSubscription;
        if (subscription != null && !subscription.c()) {
            b_2.b(this.lockInfoSubscription);
        }
        DisableDisguiseLock callable = new DisableDisguiseLock(this);
        cq.b_2 source = new cq.b_2<>(callable);
        s_2 mapper = new s_2(this, 7);
        sp.c maybe = new f_2<>(source, mapper).g(kq.a_2.b).c(tp.a_2.a());
        g_2 consumer = new g_2(this, 12);
        yp.a_2.e_2 errorConsumer = yp.a_2.d;
        yp.a_2.b_2 completeAction = yp.a_2.b;
        e_2 observer = new e_2<>(consumer, errorConsumer, completeAction);
        maybe.a(observer);
        this.lockInfoSubscription = observer;
    }

    @Override
    public final void addItem(AppEntry appEntry) {
        if (this.view == null) {
            return;
        }
        // Adding and removing an app run off the main thread and are ignored when no view is
        // attached.
        new Thread(new io.bidmachine.media3.exoplayer.audio.b_2(11, this, appEntry)).start();
    }

    @Override
    public final void removeItem(AppEntry appEntry) {
        if (this.view == null) {
            return;
        }
        new Thread(new io.bidmachine.media3.exoplayer.video.f_2(2, this, appEntry)).start();
    }

    @Override
    public final void cancelTasks() {
        e_2 subscription = this.stateSubscription;
        if (subscription != null && !subscription.c()) {
            b_2.b(this.stateSubscription);
        }
        e_2 subscription2 = this.lockInfoSubscription;
        if (subscription2 != null && !subscription2.c()) {
            b_2.b(this.lockInfoSubscription);
        }
        // Leaves initSubscription and checkTask alone; onViewStop handles those.
        this.uiHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void onViewStart() {
        ItemCallbackView itemCallbackView = (ItemCallbackView) this.view;
        if (itemCallbackView == null) {
            return;
        }
        Context context = itemCallbackView.getContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences("app_lock", 0);
        boolean z = false;
        if (sharedPreferences != null) {
            z = sharedPreferences.getBoolean("is_disguise_lock_inited", false);
        }
        // On the first run the disguise lock is initialised asynchronously and the method returns.
        // Otherwise the saved state is loaded through a task.
        if (!z) {
            io.bidmachine.media3.exoplayer.trackselection.c callable = new io.bidmachine.media3.exoplayer.trackselection.c(this,
                    6);
            cq.b_2 source = new cq.b_2<>(callable);
            EnableDisguiseLock mapper = new EnableDisguiseLock(this);
            sp.c maybe = new f_2<>(source, mapper).g(kq.a_2.b).c(tp.a_2.a());
            DisguiseLockLoadHandler consumer = new DisguiseLockLoadHandler(this);
            yp.a_2.e_2 errorConsumer = yp.a_2.d;
            yp.a_2.b_2 completeAction = yp.a_2.b;
            e_2 observer = new e_2<>(consumer, errorConsumer, completeAction);
            maybe.a(observer);
            this.initSubscription = observer;
            return;
        }
        LoadDisguiseLockTask task = new LoadDisguiseLockTask();
        task.appLockManager = AppLockManager.getInstance(task.context = context.getApplicationContext());
        this.checkTask = task;
        // After onViewStop and before a new attach this listener is null, so that task reports
        // nowhere.
        task.listener = this.unlockCallback;
        androidx.browser.customtabs.b_2.q(task, new Void[0]);
    }
}
