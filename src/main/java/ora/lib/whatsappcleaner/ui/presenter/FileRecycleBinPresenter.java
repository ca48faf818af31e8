/*
 * Drives the recycle bin screen. Recovering and deleting chosen files each run as a background
 * task, and every list reload goes through one serialized subject. recoverFiles starts a
 * RecycleBinCleanTask that reports to cleanCallback, and deleteFiles starts a RecycleBinLoadTask
 * that reports to loadCallback. On success, each callback hides its progress dialog and emits on
 * the subject so the list is rebuilt. onViewAttached must run first, because it creates the helper
 * and subscribes the pipeline, and a PublishSubject drops values sent before a subscriber exists.
 */
package ora.lib.whatsappcleaner.ui.presenter;

import android.content.Context;

import cleanercontract.FileRecycleBinContract;
import contract.IFileRecycleBinView;

import cleanercore.RecycleBinHelper;

import cleanerpresenter.LoadErrorConsumer;
import cleanerpresenter.RecycledFilesConsumer;
import cleanerpresenter.RecycledFilesMapper;

import cleanertask.RecycleBinCleanTask;
import cleanertask.RecycleBinLoadTask;

import java.util.HashSet;

import app.analytics.Logger2;

import mvp.BasePresenter;

import mvp.BaseView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.subjects.PublishSubject;





import io.reactivex.disposables.Disposable;



import io.reactivex.schedulers.Schedulers;

import io.reactivex.subjects.Subject;

import kotlin.Unit;

public class FileRecycleBinPresenter extends BasePresenter implements FileRecycleBinContract {
    public static final Logger2 LOG = Logger2.forClass(FileRecycleBinPresenter.class);
    /**
     * Built from the attached view's context in onViewAttached; each task gets its own helper
     * rather than this one.
     */
    public RecycleBinHelper recycleBinHelper;
    public RecycleBinCleanTask cleanTask;
    public RecycleBinLoadTask loadTask;
    public Disposable disposable;
    /**
     * toSerialized lets onNext be called from more than one thread without breaking the stream's
     * ordering rules. The emitted value itself is ignored; only its arrival triggers a reload.
     */
    public final Subject<Object> subject = PublishSubject.create().toSerialized();

    @Override
    public final void onViewAttached(BaseView baseView) {
        // The cast assumes the view attached to this presenter implements IFileRecycleBinView.
        IFileRecycleBinView view = (IFileRecycleBinView) baseView;
        this.recycleBinHelper = new RecycleBinHelper(view.getContext());
        // Each emission on the subject reloads the recycled files in the background and delivers them on the main thread
        // The subscription is kept so onDestroy can dispose it and stop delivery to a destroyed
        // view.
        this.disposable = subject.observeOn(Schedulers.io()).map(new RecycledFilesMapper(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RecycledFilesConsumer(this), new LoadErrorConsumer());
    }

    /**
     * Progress and completion of recovering files. With no view attached, both calls do nothing,
     * so no reload is requested either.
     */
    public final RecycleBinCleanTask.Callback cleanCallback =
            new RecycleBinCleanTask.Callback() {
                @Override
                public void onCleanCompleted() {
                    IFileRecycleBinView contract = (IFileRecycleBinView) attachedView;
                    if (contract == null) {
                        return;
                    }
                    contract.hideRestoreProgressDialog();

                    // Recovered files leave the bin, so the list is rebuilt.
                    subject.onNext(Unit.INSTANCE);
                }

                @Override
                public void onCleanProgressUpdate(int num) {
                    IFileRecycleBinView contract = (IFileRecycleBinView) attachedView;
                    if (contract == null) {
                        return;
                    }
                    contract.updateRestoreProgress(num);
                }
            };


    /**
     * Outcome of deleteFiles. On failure the dialog is hidden but no reload is requested.
     */
    public final RecycleBinLoadTask.Callback loadCallback = new RecycleBinLoadTask.Callback() {
        @Override
        public void onLoadCompleted(long totalSize) {
            IFileRecycleBinView contract = (IFileRecycleBinView) attachedView;
            if (contract == null) {
                return;
            }

            contract.hideDeleteProgressDialog();
            // The deleted files leave the list.
            subject.onNext(Unit.INSTANCE);
        }

        @Override
        public void onLoadFailed() {
            IFileRecycleBinView contract = (IFileRecycleBinView) attachedView;
            if (contract == null) {
                return;
            }

            contract.hideDeleteProgressDialog();
        }
    };

    @Override
    public final void deleteFiles(HashSet hashSet) {
        // The running delete task is cancelled and its callback cleared before the view check, so
        // even with no view attached the old task no longer holds loadCallback.
        if (this.loadTask != null) {
            this.loadTask.cancel(true);
            this.loadTask.callback = null;
        }

        IFileRecycleBinView view = (IFileRecycleBinView) attachedView;
        if (view == null) {
            return;
        }

        Context context = view.getContext();
        RecycleBinLoadTask task = new RecycleBinLoadTask();
        // Counters and size start from zero for each new task; these fields are set directly, not
        // through a constructor.
        task.processedCount = 0;
        task.failedCount = 0;
        task.totalSize = 0L;
        task.files = hashSet;
        task.recycleBinHelper = new RecycleBinHelper(context);
        task.appContext = context.getApplicationContext();
        // Kept so that a later deleteFiles call or onDestroy can cancel this task.
        this.loadTask = task;
        task.callback = loadCallback;
        androidx.browser.customtabs.b_2.q(task, new Void[0]);
    }

    @Override
    public final void recoverFiles(HashSet hashSet) {
        // The same replace-and-cancel step as deleteFiles, applied to the recover task.
        if (this.cleanTask != null) {
            this.cleanTask.cancel(true);
            this.cleanTask.callback = null;
        }

        IFileRecycleBinView view = (IFileRecycleBinView) attachedView;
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

    /**
     * Only requests a reload; the load itself runs on the io scheduler inside the subject
     * pipeline.
     */
    @Override
    public final void loadRecycledFiles() {
        subject.onNext(Unit.INSTANCE);
    }

    @Override
    public final void recordEmptyAction() {
        subject.onNext(Unit.INSTANCE);
    }

    /**
     * Callbacks are cleared so the cancelled tasks no longer point at this presenter's callbacks.
     * After disposal, later emissions on the subject reach no subscriber.
     */
    @Override
    public final void onDestroy() {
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

        if (this.disposable != null && !this.disposable.isDisposed()) {
            this.disposable.dispose();
            this.disposable = null;
        }
    }
}
