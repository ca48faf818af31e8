package ora.lib.alvavel.ui.presenter;

import android.os.AsyncTask;

import disposables.DisposableHelper;

import logging.Logger2;

import mainthread.AndroidSchedulers;

import mvp.BasePresenter;

import mvpview.BaseView;

import observables.ObservableMap;
import observables.ObservableSubscribeOn;

import observers.ObserverSubscription;

import alvavel.scan.RecycleBinPhotoDeleter;

import phototasks.DeletePhotosTask;
import app.alvavel.task.EmptyRecycleBinTask;

import java.util.ArrayList;
import java.util.Objects;

import reactive.Observable;
import reactive.Scheduler;

import app.rxutil.EmptyFunctions;

import schedulers.Schedulers;

import alvavel.AlvaVelCallbacks;

import similarphotocontract.PhotoRecycleBinContract;
import similarphotocontract.PhotoRecycleBinView;

import subjects.PhotoSubject;

import support.NoCookies;

/**
 * Presenter for the photo recycle bin. It holds at most one load task and one delete task at a
 * time, and relays events through photoSubject.
 */
public class PhotoRecycleBinPresenter extends BasePresenter implements PhotoRecycleBinContract {
    public static final Logger2 logger = Logger2.forClass(PhotoRecycleBinPresenter.class);
    public ObserverSubscription subscription;
    public DeletePhotosTask deleteTask;
    public RecycleBinPhotoDeleter photoStore;

    public final PhotoSubject<Object> photoSubject = new PhotoSubject<>();
    public EmptyRecycleBinTask loadTask;

    @Override
    public final void attachView(BaseView view) {
        PhotoRecycleBinView recycleBinView = (PhotoRecycleBinView) view;
        // photoStore is rebuilt on every attach from the context of the newly attached view.
        photoStore = new RecycleBinPhotoDeleter(recycleBinView.getContext());
        Scheduler scheduler = Schedulers.io;
        // Upstream work on photoSubject runs on the io scheduler. Only the mapped results are
        // handed to the main thread.
        ObservableSubscribeOn subscribed = photoSubject.subscribeOn(scheduler);
        AlvaVelCallbacks mapper = new AlvaVelCallbacks(this, 1);
        // Results of the mapping are delivered on the main thread
        Observable observable = new ObservableMap<>(subscribed, mapper).observeOn(AndroidSchedulers.mainThread());
        io.bidmachine.media3.exoplayer.trackselection.c onNext = new io.bidmachine.media3.exoplayer.trackselection.c(this,
                14);
        Logger2 logger2 = logger;
        Objects.requireNonNull(logger2);
        // Errors are routed to this class's logger, and completion is ignored.
        io.bidmachine.v0_2 onError = new io.bidmachine.v0_2(logger2, 27);
        EmptyFunctions.EmptyAction onComplete = EmptyFunctions.EMPTY_ACTION;
        ObserverSubscription observer = new ObserverSubscription<>(onNext, onError, onComplete);
        observable.subscribe(observer);
        // Kept so releaseResources can dispose it later.
        this.subscription = observer;
    }

    @Override
    public final void startLoadTask(ArrayList recycleBinAlbumIds) {
        // A running load task is cancelled and its callback detached first, so the old task cannot
        // report after the new one starts.
        AsyncTask asyncTask = this.loadTask;
        if (asyncTask != null) {
            asyncTask.cancel(true);
            this.loadTask.callback = null;
        }
        PhotoRecycleBinView view = (PhotoRecycleBinView) attachedView;
        // With no attached view, no new task starts. Any previous task stays cancelled.
        if (view != null) {
            EmptyRecycleBinTask task = new EmptyRecycleBinTask(view.getContext(), recycleBinAlbumIds);
            this.loadTask = task;
            task.callback = this.loadListener;
            androidx.browser.customtabs.b_2.q(task, new Void[0]);
        }
    }

    @Override
    public final void startDeleteTask(ArrayList photos) {
        // Same replace-and-detach rule as startLoadTask, applied to the delete task.
        AsyncTask asyncTask = this.deleteTask;
        if (asyncTask != null) {
            asyncTask.cancel(true);
            this.deleteTask.callback = null;
        }
        PhotoRecycleBinView view = (PhotoRecycleBinView) attachedView;
        if (view != null) {
            DeletePhotosTask task = new DeletePhotosTask(view.getContext(), photos);
            this.deleteTask = task;
            task.callback = this.deleteListener;
            androidx.browser.customtabs.b_2.q(task, new Void[0]);
        }
    }

    public final EmptyRecycleBinTask.EmptyRecycleBinCallback loadListener = new EmptyRecycleBinTask.EmptyRecycleBinCallback() {};
    public final DeletePhotosTask.DeletePhotosCallback deleteListener = new DeletePhotosTask.DeletePhotosCallback() {};

    @Override
    public final void releaseResources() {
        AsyncTask asyncTask = this.loadTask;
        if (asyncTask != null) {
            asyncTask.cancel(true);
            this.loadTask.callback = null;
            this.loadTask = null;
        }
        AsyncTask asyncTask2 = this.deleteTask;
        if (asyncTask2 != null) {
            asyncTask2.cancel(true);
            this.deleteTask.callback = null;
            this.deleteTask = null;
        }
        ObserverSubscription observerSubscription = this.subscription;
        if (observerSubscription != null && !observerSubscription.isDisposed()) {
            DisposableHelper.dispose(this.subscription);
            this.subscription = null;
        }
    }

    @Override
    public final void trackScreenView() {
        NoCookies callback = NoCookies.INSTANCE;
        photoSubject.onNext(callback);
    }
}
