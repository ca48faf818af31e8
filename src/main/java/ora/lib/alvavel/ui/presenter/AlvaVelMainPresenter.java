package ora.lib.alvavel.ui.presenter;

import disposables.DisposableHelper;

import observers.ObserverSubscription;

import observables.ObservableDelay;

import app.alvavel.task.FindSimilarPhotosTask;
import app.alvavel.task.AlvaVelCleanTask;
import logging.Logger2;
import app.rxutil.EmptyFunctions;

import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import mainthread.AndroidSchedulers;

import mvp.BasePresenter;

import mvpview.BaseView;

import photomodel.PhotoCluster;
import photomodel.ScannedPhoto;

import reactive.Observable;
import reactive.Scheduler;

import schedulers.Schedulers;

import similarphotocontract.AlvaVelMainContract;
import similarphotocontract.AlvaVelMainView;

import subjects.PhotoSubject;

/**
 * Presenter for the similar-photo main screen. It runs a scan task and a grouping task, and relays
 * PhotoGroupsState through a delayed subject.
 */
public class AlvaVelMainPresenter extends BasePresenter implements AlvaVelMainContract {
    public static final Logger2 logger = Logger2.forClass(AlvaVelMainPresenter.class);
    public FindSimilarPhotosTask scanTask;
    public AlvaVelCleanTask groupTask;
    public ObserverSubscription subscription;

    /**
     * Snapshot pushed to the view: whether work is in progress, plus the current clusters.
     */
    public static final class PhotoGroupsState {
        public boolean loading = false;

        public List<PhotoCluster> photoGroups;
    }

    public final PhotoSubject<PhotoGroupsState> photoSubject = new PhotoSubject<>();

    @Override
    public final void attachView(BaseView view) {
        AlvaVelMainView mainView = (AlvaVelMainView) view;
        TimeUnit unit = TimeUnit.MILLISECONDS;
        Scheduler scheduler = Schedulers.computation;
        PhotoSubject<PhotoGroupsState> subject = this.photoSubject;
        // These checks guard the ObservableDelay arguments. With the constants assigned above,
        // they cannot fail.
        if (unit == null) {
            throw new NullPointerException("unit is null");
        }
        if (scheduler == null) {
            throw new NullPointerException("scheduler is null");
        }
        // Emissions are delayed on the computation scheduler, then delivered on the main thread.
        // Errors and completion are dropped.
        Observable delaySubscription = new ObservableDelay<>(subject, unit, scheduler).observeOn(AndroidSchedulers.mainThread());
        io.bidmachine.media3.exoplayer.source.i_2 onNext = new io.bidmachine.media3.exoplayer.source.i_2(this, 19);
        EmptyFunctions.ErrorConsumer onError = EmptyFunctions.ERROR_CONSUMER;
        EmptyFunctions.EmptyAction onComplete = EmptyFunctions.EMPTY_ACTION;
        ObserverSubscription observer = new ObserverSubscription<>(onNext, onError, onComplete);
        delaySubscription.subscribe(observer);
        this.subscription = observer;
    }

    @Override
    public final void startScan() {
        AlvaVelMainView view = (AlvaVelMainView) attachedView;
        // An earlier scanTask is not cancelled here; only the reference is replaced.
        // releaseResources therefore reaches only the latest task.
        if (view != null) {
            FindSimilarPhotosTask task = new FindSimilarPhotosTask(view.getContext());
            this.scanTask = task;
            task.callback = this.scanListener;
            androidx.browser.customtabs.b_2.q(task, new Void[0]);
        }
    }

    @Override
    public final void startGrouping(Set<ScannedPhoto> similarPhotos) {
        AlvaVelMainView view = (AlvaVelMainView) attachedView;
        if (view != null) {
            // Passes the photoGroups field as it is now, which is null until something assigns it.
            AlvaVelCleanTask task = new AlvaVelCleanTask(view.getContext(), photoGroups, similarPhotos);
            this.groupTask = task;
            task.callback = this.groupListener;
            androidx.browser.customtabs.b_2.q(task, new Void[0]);
        }
    }

    public final AlvaVelCleanTask.AlvaVelCleanCallback groupListener = new AlvaVelCleanTask.AlvaVelCleanCallback() {};
    public final FindSimilarPhotosTask.FindSimilarPhotosCallback scanListener = new FindSimilarPhotosTask.FindSimilarPhotosCallback() {};
    public List<PhotoCluster> photoGroups;

    @Override
    public final void releaseResources() {
        // Each callback is detached before its task is cancelled and the reference cleared. A
        // repeated call finds nulls and does nothing.
        FindSimilarPhotosTask scanTask2 = this.scanTask;
        if (scanTask2 != null) {
            scanTask2.callback = null;
            scanTask2.cancel(true);
            this.scanTask = null;
        }
        AlvaVelCleanTask groupingTask = this.groupTask;
        if (groupingTask != null) {
            groupingTask.callback = null;
            groupingTask.cancel(true);
            this.groupTask = null;
        }
        ObserverSubscription rxSubscription = this.subscription;
        if (rxSubscription != null && !rxSubscription.isDisposed()) {
            DisposableHelper.dispose(this.subscription);
            this.subscription = null;
        }
    }
}
