/*
 * Runs the similar-photo scan task and the grouping task for the main screen, and sends state
 * snapshots to the view through an Rx subject. attachView subscribes to photoSubject, holding each
 * item DELAY_MILLIS on the computation scheduler before handing it to the main thread, while
 * UpdatePublisher turns ScanUpdate objects into PhotoGroupsState items on that subject. startScan
 * and startGrouping each build a task from the attached view's context, keep it in a field, set a
 * listener made once per presenter and start it through b_2.q. startGrouping passes photoClusters
 * as it stands, so that list must be filled before grouping starts. releaseResources detaches both
 * listeners, cancels both tasks and disposes the subscription.
 */
package ora.lib.alvavel.ui.presenter;

import io.reactivex.internal.disposables.DisposableHelper;

import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;

import io.reactivex.internal.operators.observable.ObservableDelay;

import app.alvavel.task.FindSimilarPhotosTask;
import app.alvavel.task.AlvaVelCleanTask;
import app.analytics.Logger2;
import app.rxutil.EmptyFunctions;

import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;

import mvp.BasePresenter;

import mvp.BaseView;

import model.PhotoCluster;
import model.ScannedPhoto;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import io.reactivex.schedulers.Schedulers;

import app.photo.presenter.AlvaVelPresenter;
import contract.MainPresenter;
import similarphotocontract.AlvaVelMainContract;
import alvavel.AlvaVelMainView;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public class AlvaVelMainPresenter extends BasePresenter implements AlvaVelMainContract, AlvaVelPresenter, MainPresenter {
    public static final Logger2 logger = Logger2.forClass(AlvaVelMainPresenter.class);
    /**
     * The same instance as logger under a second name.
     */
    public static final Logger2 LOG = logger;
    /**
     * Holds only the task from the latest startScan call; releaseResources clears it.
     */
    public FindSimilarPhotosTask scanTask;
    public AlvaVelCleanTask groupTask;
    /**
     * Null until attachView runs and again after releaseResources has disposed it.
     */
    public LambdaObserver subscription;

    public static final class PhotoGroupsState {
        /**
         * False by default; every snapshot made by UpdatePublisher sets it to true.
         */
        public boolean loading = false;

        /**
         * Null in a refresh-only snapshot.
         */
        public List<PhotoCluster> photoGroups;
    }

    /** How long each state snapshot is held back before it reaches the view. */
    public static final long DELAY_MILLIS = 300L;

    /**
     * toSerialized lets onNext be called from several threads while items still go downstream one
     * at a time. A PublishSubject keeps no past items, so snapshots published before attachView
     * subscribes are dropped.
     */
    public final Subject<PhotoGroupsState> photoSubject = PublishSubject.<PhotoGroupsState>create().toSerialized();

    @Override
    public final void attachView(BaseView view) {
        AlvaVelMainView mainView = (AlvaVelMainView) view;
        TimeUnit unit = TimeUnit.MILLISECONDS;
        Scheduler scheduler = Schedulers.computation();
        Subject<PhotoGroupsState> subject = this.photoSubject;
        // unit and scheduler are assigned just above, so these checks always pass; they follow the
        // argument checks of Observable.delay.
        if (unit == null) {
            throw new NullPointerException("unit is null");
        }
        if (scheduler == null) {
            throw new NullPointerException("scheduler is null");
        }
        // delayError is false, so an error is not held back like the items are. For example, an
        // item published at t=0 is emitted on a computation thread at about t=300 ms and then
        // posted to the main thread.
        Observable delaySubscription = new ObservableDelay<>(subject, DELAY_MILLIS, unit, scheduler, false).observeOn(AndroidSchedulers.mainThread());
        io.bidmachine.media3.exoplayer.source.i_2 onNext = new io.bidmachine.media3.exoplayer.source.i_2(this, 19);
        EmptyFunctions.ErrorConsumer onError = EmptyFunctions.ERROR_CONSUMER;
        EmptyFunctions.EmptyAction onComplete = EmptyFunctions.EMPTY_ACTION;
        // The fourth argument is the onSubscribe hook. An empty consumer there means the observer
        // does nothing extra when it is subscribed.
        LambdaObserver observer = new LambdaObserver<>(onNext, onError, onComplete, Functions.emptyConsumer());
        delaySubscription.subscribe(observer);
        // Kept so releaseResources can dispose it and end the delayed stream.
        this.subscription = observer;
    }

    @Override
    public final void startScan() {
        // attachedView comes from BasePresenter. If no view is attached, the call does nothing and
        // scanTask keeps its old value.
        AlvaVelMainView view = (AlvaVelMainView) attachedView;
        if (view != null) {
            FindSimilarPhotosTask task = new FindSimilarPhotosTask(view.getContext());
            this.scanTask = task;
            // The callback is set before the task starts, so its reports reach scanListener.
            task.callback = this.scanListener;
            androidx.browser.customtabs.b_2.q(task, new Void[0]);
        }
    }

    @Override
    public final void startGrouping(Set similarPhotos) {
        AlvaVelMainView view = (AlvaVelMainView) attachedView;
        if (view != null) {
            // Passes the groups the last scan or clean left in photoClusters.
            AlvaVelCleanTask task = new AlvaVelCleanTask(view.getContext(), photoClusters, similarPhotos);
            // Stored so releaseResources can cancel it and clear its callback.
            this.groupTask = task;
            task.callback = this.groupListener;
            androidx.browser.customtabs.b_2.q(task, new Void[0]);
        }
    }

    /**
     * Both listeners are created with the presenter and reused for every task it starts.
     */
    public final AlvaVelCleanTask.AlvaVelCleanCallback groupListener = new CleanTaskListener(this);
    public final FindSimilarPhotosTask.FindSimilarPhotosCallback scanListener = new FindTaskListener(this);
    /**
     * Handed to AlvaVelCleanTask unchanged, so a null or stale list is passed through as is.
     */
    public List<PhotoCluster> photoClusters;
    public final UpdatePublisher updatePublisher = new UpdatePublisher();

    /**
     * What the grouping threads report: either only a refresh of what is shown (a sharpness score
     * changed) or the groups found so far.
     */
    public static final class ScanUpdate {
        public boolean refreshOnly;
        public List<PhotoCluster> groups;
    }

    /** Turns each ScanUpdate into a PhotoGroupsState snapshot on photoSubject. */
    public final class UpdatePublisher {
        public void publish(ScanUpdate update) {
            // For example, refreshOnly true with a list of five groups gives loading=true and
            // photoGroups=null. refreshOnly false gives the same list reference.
            PhotoGroupsState state = new PhotoGroupsState();
            state.loading = true;
            state.photoGroups = update.refreshOnly ? null : update.groups;
            photoSubject.onNext(state);
        }
    }

    /** The scan task's callback; the task and the scanner reach this presenter through it. */
    public static class ScanCallback implements FindSimilarPhotosTask.FindSimilarPhotosCallback {
        public final AlvaVelMainPresenter presenter;
        /**
         * The same instance as presenter.
         */
        public final AlvaVelMainPresenter outer;

        public ScanCallback(AlvaVelMainPresenter presenter) {
            this.presenter = presenter;
            this.outer = presenter;
        }
    }

    /**
     * Adds nothing beyond the ScanCallback constructor; scanListener is an instance of it.
     */
    public static final class FindTaskListener extends ScanCallback {
        public FindTaskListener(AlvaVelMainPresenter presenter) {
            super(presenter);
        }
    }

    /** The clean task's callback. */
    public static final class CleanTaskListener implements AlvaVelCleanTask.AlvaVelCleanCallback {
        public final AlvaVelMainPresenter presenter;

        public CleanTaskListener(AlvaVelMainPresenter presenter) {
            this.presenter = presenter;
        }
    }

    /** The screen's name for starting the scan. */
    @Override
    public final void scanPhotos() {
        startScan();
    }

    @Override
    public final void cleanPhotos(Set photos) {
        // Forwards the selection to startGrouping unchanged.
        startGrouping(photos);
    }

    @Override
    public final void releaseResources() {
        FindSimilarPhotosTask scanTask2 = this.scanTask;
        if (scanTask2 != null) {
            // The callback is cleared before cancel, so the task no longer holds a route back to
            // this presenter.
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
        LambdaObserver rxSubscription = this.subscription;
        // Disposing the observer also disposes its upstream, which stops pending delayed items.
        // Setting the field to null makes a second call skip this block.
        if (rxSubscription != null && !rxSubscription.isDisposed()) {
            DisposableHelper.dispose(this.subscription);
            this.subscription = null;
        }
    }
}
