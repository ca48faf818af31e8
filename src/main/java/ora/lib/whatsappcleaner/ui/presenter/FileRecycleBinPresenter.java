package ora.lib.whatsappcleaner.ui.presenter;

import android.content.Context;

import cleanercontract.FileRecycleBinContract;
import cleanercontract.FileRecycleBinView;

import cleanercore.RecycleBinHelper;

import cleanerpresenter.LoadErrorConsumer;
import cleanerpresenter.RecycledFilesConsumer;
import cleanerpresenter.RecycledFilesMapper;

import cleanertask.RecycleBinCleanTask;
import cleanertask.RecycleBinLoadTask;

import java.util.HashSet;

import logging.Logger2;

import mvppresenter.BasePresenter;

import mvpview.BaseView;

import rxandroid.AndroidSchedulerProvider;

import rxcore.ObservableStream;

import rxdisposable.DisposeUtils;

import rxfunction.FunctionUtils;

import rxobserver.Disposable;

import rxoperator.MappedObservable;

import rxscheduler.Schedulers;

import rxsubject.Subject;

import support.NoCookies;

/**
 * Presenter for the file recycle bin screen; it owns one load task, one clean task and one
 * subscription, all released in onDestroy.
 */
public class FileRecycleBinPresenter extends BasePresenter implements FileRecycleBinContract {
    public static final Logger2 LOG = Logger2.forClass(FileRecycleBinPresenter.class);
    public RecycleBinHelper recycleBinHelper;
    public RecycleBinCleanTask cleanTask;
    public RecycleBinLoadTask loadTask;
    public Disposable disposable;
    /**
     * Emitting any value on this subject triggers a reload of the recycled file list.
     */
    public final Subject<Object> subject = new Subject<>();

    @Override
    public final void onViewAttached(BaseView baseView) {
        // Holds a helper built from the attached view's context, so the helper lives as long as
        // this presenter.
        FileRecycleBinView view = (FileRecycleBinView) baseView;
        this.recycleBinHelper = new RecycleBinHelper(view.getContext());
        // Each emission on the subject reloads the recycled files in the background and delivers them on the main thread
        ObservableStream stream = new MappedObservable<>(subject.observeOn(Schedulers.ioScheduler), new RecycledFilesMapper(this))
                .observeOn(AndroidSchedulerProvider.mainThread());
        Disposable observer = new Disposable<>(new RecycledFilesConsumer(this), new LoadErrorConsumer(),
                FunctionUtils.EMPTY_ACTION);
        // The subscription is kept so onDestroy can dispose it and stop delivery to a destroyed
        // view.
        stream.subscribe(observer);
        this.disposable = observer;
    }

    /**
     * Callbacks can arrive after the view is detached, so each one checks attachedView first.
     */
    public final RecycleBinCleanTask.Callback cleanCallback =
            new RecycleBinCleanTask.Callback() {
                @Override
                public void onCleanCompleted() {
                    FileRecycleBinView contract = (FileRecycleBinView) attachedView;
                    if (contract == null) {
                        return;
                    }
                    contract.onCleanComplete();

                    // After a clean finishes, emitting on the subject refreshes the list so the
                    // cleaned files disappear.
                    subject.emit(NoCookies.INSTANCE);
                }

                @Override
                public void onCleanProgressUpdate(int num) {
                    FileRecycleBinView contract = (FileRecycleBinView) attachedView;
                    if (contract == null) {
                        return;
                    }
                    contract.onDeleteProgressUpdate(num);
                }
            };


    /**
     * Reports the total size from a load task back to the view, or cancels the pending request
     * when the load fails.
     */
    public final RecycleBinLoadTask.Callback loadCallback = new RecycleBinLoadTask.Callback() {
        @Override
        public void onLoadCompleted(long totalSize) {
            FileRecycleBinView contract = (FileRecycleBinView) attachedView;
            if (contract == null) {
                return;
            }

            contract.onDeleteRequest(totalSize);
        }

        @Override
        public void onLoadFailed() {
            FileRecycleBinView contract = (FileRecycleBinView) attachedView;
            if (contract == null) {
                return;
            }

            contract.cancelDeleteRequest();
        }
    };

    @Override
    public final void deleteFiles(HashSet hashSet) {
        // Only one load task may run at a time; the previous one is cancelled and its callback
        // cleared so a late result cannot reach the view.
        if (this.loadTask != null) {
            this.loadTask.cancel(true);
            this.loadTask.callback = null;
        }

        FileRecycleBinView view = (FileRecycleBinView) attachedView;
        if (view == null) {
            return;
        }

        Context context = view.getContext();
        RecycleBinLoadTask task = new RecycleBinLoadTask();
        // Counters start at zero so each run reports only its own progress and total size.
        task.processedCount = 0;
        task.failedCount = 0;
        task.totalSize = 0L;
        task.files = hashSet;
        task.recycleBinHelper = new RecycleBinHelper(context);
        task.appContext = context.getApplicationContext();
        this.loadTask = task;
        task.callback = loadCallback;
        androidx.browser.customtabs.b_2.q(task, new Void[0]);
    }

    @Override
    public final void recoverFiles(HashSet hashSet) {
        // Cancels any earlier clean task and clears its callback before a new one starts, so
        // progress from two runs never mixes.
        if (this.cleanTask != null) {
            this.cleanTask.cancel(true);
            this.cleanTask.callback = null;
        }

        FileRecycleBinView view = (FileRecycleBinView) attachedView;
        if (view == null) {
            return;
        }

        Context context = view.getContext();
        RecycleBinCleanTask task = new RecycleBinCleanTask();
        task.processedCount = 0;
        task.failedCount = 0;
        task.files = hashSet;
        task.recycleBinHelper = new RecycleBinHelper(context);
        this.cleanTask = task;
        task.callback = cleanCallback;
        androidx.browser.customtabs.b_2.q(task, new Void[0]);
    }

    @Override
    public final void recordEmptyAction() {
        // Triggers a list reload without running any task.
        subject.emit(NoCookies.INSTANCE);
    }

    @Override
    public final void onDestroy() {
        // Tasks are cancelled and their callbacks cleared so nothing calls back into a destroyed
        // view.
        if (this.cleanTask != null) {
            this.cleanTask.cancel(true);
            this.cleanTask.callback = null;
            this.cleanTask = null;
        }

        if (this.loadTask != null) {
            this.loadTask.cancel(true);
            this.loadTask.callback = null;
            this.loadTask = null;
        }

        // Disposes only a live subscription, then drops the reference so a repeat call does
        // nothing.
        if (this.disposable != null && !this.disposable.isDisposed()) {
            DisposeUtils.dispose(this.disposable);
            this.disposable = null;
        }
    }
}
