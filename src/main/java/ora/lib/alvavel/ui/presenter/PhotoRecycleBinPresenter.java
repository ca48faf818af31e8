/*
 * Drives the recycle-bin screen through two background tasks and one Rx pipeline. attachView
 * creates a RecycleBinPhotoDeleter from the view's context and subscribes to photoSubject. Each
 * event is mapped by AlvaVelCallbacks on an io thread, and the result reaches a TaggedCallback on
 * the main thread, with errors going to a consumer bound to logger. trackScreenView feeds that
 * pipeline. startLoadTask and startDeleteTask each cancel the previous task of their kind before
 * starting a new one with a listener made once per presenter, and restorePhotos uses the delete
 * path. releaseResources cancels both tasks and disposes the subscription.
 */
package ora.lib.alvavel.ui.presenter;

import android.os.AsyncTask;

import io.reactivex.internal.disposables.DisposableHelper;

import app.analytics.Logger2;

import io.reactivex.android.schedulers.AndroidSchedulers;

import mvp.BasePresenter;

import mvp.BaseView;

import io.reactivex.internal.operators.observable.ObservableMap;

import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;

import alvavel.scan.RecycleBinPhotoDeleter;

import phototasks.DeletePhotosTask;
import app.alvavel.task.EmptyRecycleBinTask;

import java.util.ArrayList;

import io.reactivex.Observable;

import app.rxutil.EmptyFunctions;

import io.reactivex.schedulers.Schedulers;

import alvavel.AlvaVelCallbacks;
import alvavel.AlvaVelRecycleBinPresenter;

import similarphotocontract.PhotoRecycleBinContract;
import similarphotocontract.PhotoRecycleBinView;

import io.reactivex.subjects.PublishSubject;

import kotlin.Unit;

public class PhotoRecycleBinPresenter extends BasePresenter implements PhotoRecycleBinContract, AlvaVelRecycleBinPresenter {
    public static final Logger2 logger = Logger2.forClass(PhotoRecycleBinPresenter.class);
    /**
     * Null until attachView runs and again after releaseResources.
     */
    public LambdaObserver subscription;
    public DeletePhotosTask deleteTask;
    /**
     * Created in attachView, so it is null before the first attach.
     */
    public RecycleBinPhotoDeleter photoStore;

    /**
     * Not serialized, so onNext must come from one thread at a time; in this class only
     * trackScreenView posts to it. Events sent before attachView subscribes are dropped.
     */
    public final PublishSubject<Object> photoSubject = PublishSubject.create();
    public EmptyRecycleBinTask loadTask;

    @Override
    public final void attachView(BaseView view) {
        PhotoRecycleBinView recycleBinView = (PhotoRecycleBinView) view;
        photoStore = new RecycleBinPhotoDeleter(recycleBinView.getContext());
        // Events from photoSubject are mapped on the io scheduler. Only the mapped results are
        // handed to the main thread.
        Observable<Object> subscribed = photoSubject.observeOn(Schedulers.io());
        AlvaVelCallbacks mapper = new AlvaVelCallbacks(this, 1);
        // Results of the mapping are delivered on the main thread
        Observable observable = new ObservableMap<>(subscribed, mapper).observeOn(AndroidSchedulers.mainThread());
        io.bidmachine.media3.exoplayer.trackselection.TaggedCallback onNext = new io.bidmachine.media3.exoplayer.trackselection.TaggedCallback(this,
                14);
        io.bidmachine.v0_2 onError = new io.bidmachine.v0_2(logger, 27);
        EmptyFunctions.EmptyAction onComplete = EmptyFunctions.EMPTY_ACTION;
        // The method reference adapts TaggedCallback to the Rx Consumer type that LambdaObserver
        // expects.
        LambdaObserver observer = new LambdaObserver<>((io.reactivex.functions.Consumer<Object>) onNext::accept, onError, onComplete, Functions.emptyConsumer());
        observable.subscribe(observer);
        this.subscription = observer;
    }

    @Override
    public final void startLoadTask(ArrayList recycleBinAlbumIds) {
        // Cancelling and clearing the old task's callback first means only the newest load can
        // report back.
        AsyncTask asyncTask = this.loadTask;
        if (asyncTask != null) {
            asyncTask.cancel(true);
            this.loadTask.callback = null;
        }
        // With no view attached, no new task starts, but the previous one has already been
        // cancelled and stays in loadTask.
        PhotoRecycleBinView view = (PhotoRecycleBinView) attachedView;
        if (view != null) {
            EmptyRecycleBinTask task = new EmptyRecycleBinTask(view.getContext(), recycleBinAlbumIds);
            this.loadTask = task;
            task.callback = this.loadListener;
            androidx.browser.customtabs.b_2.q(task, new Void[0]);
        }
    }

    @Override
    public final void startDeleteTask(ArrayList photos) {
        // Same rule as startLoadTask: the older delete task is cancelled and detached before a new
        // one replaces it.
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

    /**
     * One listener per presenter, shared by every task of its kind.
     */
    public final EmptyRecycleBinTask.EmptyRecycleBinCallback loadListener = new EmptyTaskListener(this);
    public final DeletePhotosTask.DeletePhotosCallback deleteListener = new DeleteTaskListener(this);

    /** Callback of the task that deletes photos from the recycle bin for good. */
    public static final class EmptyTaskListener implements EmptyRecycleBinTask.EmptyRecycleBinCallback {
        public final PhotoRecycleBinPresenter presenter;

        public EmptyTaskListener(PhotoRecycleBinPresenter presenter) {
            this.presenter = presenter;
        }
    }

    /** Callback of the task that puts recycled photos back where they came from. */
    public static final class DeleteTaskListener implements DeletePhotosTask.DeletePhotosCallback {
        public final PhotoRecycleBinPresenter presenter;

        public DeleteTaskListener(PhotoRecycleBinPresenter presenter) {
            this.presenter = presenter;
        }
    }

    @Override
    public final void releaseResources() {
        // Each task is cancelled, detached and set to null, so a repeated call skips both blocks.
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
        LambdaObserver observerSubscription = this.subscription;
        // Disposing the observer ends the io and main-thread stages. Setting the field to null
        // makes a later call skip this block.
        if (observerSubscription != null && !observerSubscription.isDisposed()) {
            DisposableHelper.dispose(this.subscription);
            this.subscription = null;
        }
    }

    @Override
    public final void restorePhotos(ArrayList photos) {
        // Restoring goes through the same task path as startDeleteTask, with the same list.
        startDeleteTask(photos);
    }

    @Override
    public final void trackScreenView() {
        // Unit carries no data; it only signals the pipeline, whose mapper on the io thread
        // produces the result.
        Unit callback = Unit.INSTANCE;
        photoSubject.onNext(callback);
    }
}
