/*
 * Presenter for the disguise-lock settings. Each state change runs as an RxJava Maybe: it creates
 * a value and maps it on an io thread, then hands the result to a consumer on the main thread. The
 * enable chain, the disable chain and the initial chain each keep their own subscription.
 * onViewStart either runs the initial chain while the "is_disguise_lock_inited" preference is
 * false, or builds an InstalledAppsLoadTask that reports through unlockCallback. Adding or
 * removing one app runs on a new thread. onViewStop and cancelTasks each tear down part of what
 * the other calls started.
 */
package ora.lib.applock.ui.presenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import app.applock.AppLockManager;

import io.reactivex.Maybe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.maybe.MaybeCallbackObserver;
import io.reactivex.internal.operators.maybe.MaybeCreate;
import io.reactivex.internal.operators.maybe.MaybeMap;
import io.reactivex.schedulers.Schedulers;

import app.presenter.ItemCallbackView;
import app.presenter.ScanItemView;

import io.bidmachine.ads.networks.gam_dynamic.s_2;
import io.bidmachine.ads.networks.mraid.g_2;
import io.bidmachine.media3.exoplayer.k_2;

import applock.tasks.DisableDisguiseLock;
import applock.tasks.DisguiseLockLoadHandler;
import applock.tasks.EnableDisguiseLock;

import app.analytics.Logger2;

import app.packages.AppEntry;

import mvp.BasePresenter;

import mvp.BaseView;

import app.applock.task.InstalledAppsLoadTask;

public class DisguiseLockPresenter extends BasePresenter implements ScanItemView {
    public static final Logger2 LOG = Logger2.forClass(DisguiseLockPresenter.class);
    /**
     * The installed-apps task built in onViewStart, detached and cleared in onViewStop.
     */
    public InstalledAppsLoadTask checkTask;
    public Handler uiHandler;
    /**
     * These three subscriptions are never nulled after disposal, so each later use checks
     * isDisposed instead.
     */
    public MaybeCallbackObserver<Object> stateSubscription;
    public MaybeCallbackObserver<Object> lockInfoSubscription;
    public MaybeCallbackObserver<Object> initSubscription;
    public AppLockManager appLockManager;
    public k_2 unlockCallback;

    @Override
    public final void showScanning() {
        MaybeCallbackObserver<Object> subscription = this.stateSubscription;
        // The previous enable chain is disposed first, so only the latest request delivers its
        // result to the consumer.
        if (subscription != null && !subscription.isDisposed()) {
            DisposableHelper.dispose(this.stateSubscription);
        }
        EnableDisguiseLock callable = new EnableDisguiseLock(this);
        MaybeCreate<Object> source = new MaybeCreate<Object>(callable);
        DisguiseLockLoadHandler mapper = new DisguiseLockLoadHandler(this);
        // MaybeMap applies DisguiseLockLoadHandler to the created value. subscribeOn puts both the
        // creation and the mapping on an io thread, and observeOn moves delivery to the main
        // thread.
        Maybe<Object> maybe = new MaybeMap<Object, Object>(source, mapper::apply).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        DisableDisguiseLock consumer = new DisableDisguiseLock(this);
        Consumer<Throwable> errorConsumer = Functions.ON_ERROR_MISSING;
        Action completeAction = Functions.EMPTY_ACTION;
        MaybeCallbackObserver<Object> observer = new MaybeCallbackObserver<>(consumer::accept, errorConsumer, completeAction);
        maybe.subscribe(observer);
        this.stateSubscription = observer;
    }

    @Override
    public final void onViewStop() {
        InstalledAppsLoadTask task = this.checkTask;
        if (task != null) {
            // The callback is cleared before the cancel, so a task ending during cancellation
            // cannot call back. The shared listener is dropped only when a task existed.
            task.callback = null;
            task.cancel(true);
            this.checkTask = null;
            this.unlockCallback = null;
        }
        // The enable and disable chains are left running here; only cancelTasks disposes them.
        MaybeCallbackObserver<Object> subscription = this.initSubscription;
        if (subscription != null && !subscription.isDisposed()) {
            DisposableHelper.dispose(this.initSubscription);
        }
    }

    @Override
    public final void attachView(BaseView baseView) {
        ItemCallbackView itemCallbackView = (ItemCallbackView) baseView;
        // cancelTasks later empties this main-looper handler of pending posts.
        this.uiHandler = new Handler(Looper.getMainLooper());
        this.appLockManager = AppLockManager.getInstance(itemCallbackView.getContext());
        // Created once per attach and handed to every check task; it is null after onViewStop
        // until the next start or attach.
        this.unlockCallback = new k_2(this, 11);
    }

    @Override
    public final void hideScanning() {
        MaybeCallbackObserver<Object> subscription = this.lockInfoSubscription;
        if (subscription != null && !subscription.isDisposed()) {
            DisposableHelper.dispose(this.lockInfoSubscription);
        }
        DisableDisguiseLock callable = new DisableDisguiseLock(this);
        MaybeCreate<Object> source = new MaybeCreate<Object>(callable);
        s_2 mapper = new s_2(this, 7);
        // This has the same shape as the enable chain, with its own subscription. Errors from
        // either chain go to RxJava's global error handler.
        Maybe<Object> maybe = new MaybeMap<Object, Object>(source, mapper::apply).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        g_2 consumer = new g_2(this, 12);
        Consumer<Throwable> errorConsumer = Functions.ON_ERROR_MISSING;
        Action completeAction = Functions.EMPTY_ACTION;
        MaybeCallbackObserver<Object> observer = new MaybeCallbackObserver<>(consumer::accept, errorConsumer, completeAction);
        maybe.subscribe(observer);
        this.lockInfoSubscription = observer;
    }

    @Override
    public final void addItem(AppEntry appEntry) {
        if (this.view == null) {
            return;
        }
        // Without a view nothing happens. Otherwise the change runs on a fresh thread and the call
        // returns at once; removeItem behaves the same way.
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
        MaybeCallbackObserver<Object> subscription = this.stateSubscription;
        if (subscription != null && !subscription.isDisposed()) {
            DisposableHelper.dispose(this.stateSubscription);
        }
        MaybeCallbackObserver<Object> subscription2 = this.lockInfoSubscription;
        if (subscription2 != null && !subscription2.isDisposed()) {
            DisposableHelper.dispose(this.lockInfoSubscription);
        }
        // A running InstalledAppsLoadTask and the initial chain are not touched here; onViewStop
        // handles those.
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
        // While the flag is false, the start runs only the initial chain and returns without
        // building a load task. A missing preferences object counts as not initialised.
        if (!z) {
            EnableDisguiseLock mapper = new EnableDisguiseLock(this);
            MaybeCreate<Object> source = new MaybeCreate<Object>(mapper);
            Maybe<Object> maybe = new MaybeMap<Object, Object>(source, mapper::apply).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            DisguiseLockLoadHandler consumer = new DisguiseLockLoadHandler(this);
            Consumer<Throwable> errorConsumer = Functions.ON_ERROR_MISSING;
            Action completeAction = Functions.EMPTY_ACTION;
            MaybeCallbackObserver<Object> observer = new MaybeCallbackObserver<>(consumer::accept, errorConsumer, completeAction);
            maybe.subscribe(observer);
            this.initSubscription = observer;
            return;
        }
        // After initialisation, every start builds a new task with the application context and the
        // AppLockManager for it.
        InstalledAppsLoadTask task = new InstalledAppsLoadTask();
        task.manager = AppLockManager.getInstance(task.context = context.getApplicationContext());
        this.checkTask = task;
        // The listener dropped in onViewStop is recreated here so that the task reports to the view.
        if (this.unlockCallback == null) {
            this.unlockCallback = new k_2(this, 11);
        }
        task.callback = this.unlockCallback;
        androidx.browser.customtabs.b_2.q(task, new Void[0]);
    }
}
