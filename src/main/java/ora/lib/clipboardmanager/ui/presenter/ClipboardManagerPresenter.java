/*
 * Presenter for the clipboard manager screen: every value pushed into stateSubject starts one
 * reload, which runs the ClipboardLoader on an IO thread and hands its result to the
 * ClipboardResultConsumer on the main looper. Reloads are triggered on start, after the system
 * clipboard is cleared, and whenever a ClipboardUtils event is posted on EventBus. Delete, reuse,
 * clear-all and edit each build a task, keep it in a field with a listener attached, and stopTasks
 * later detaches those listeners and cancels the tasks. onTakeView must run before clearClipboard
 * or markAllViewed, because it sets clipboardHelper, which they read.
 */
package ora.lib.clipboardmanager.ui.presenter;

import android.content.ClipData;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.analytics.Logger2;

import clipboard.ClipboardWatcher;

import clipboard2.ClipContentReuseTask;
import clipboard2.DeleteAllClipContentTask;
import clipboard2.DeleteClipContentTask;
import clipboard2.EditClipContentTask;

import app.clipboard.ClipboardDao;

import app.clipboard2.ClipboardUtils;

import ora.lib.clipboardmanager.model.ClipContent;

import org.greenrobot.eventbus.ThreadMode;

import clipboard.mvp.ClipContentView;
import clipboard.mvp.ClipboardView;

import app.clipboard3.ClipboardLoader;
import app.clipboard3.ClipboardResultConsumer;

import mvp.BasePresenter;

public class ClipboardManagerPresenter extends BasePresenter<ClipboardView>
        implements ClipContentView {
    public static final Logger2 LOG = Logger2.logLevel(ClipboardManagerPresenter.class);
    // Emitted to trigger a reload of the clip contents
    private static final Object LOCK = new Object();
    /**
     * Each onNext starts one load pass through the pipeline built in onTakeView. A PublishSubject
     * does not replay, so a value sent before that subscription exists causes no load.
     */
    private final PublishSubject<Object> stateSubject = PublishSubject.create();
    private final ClipDeleteCallback clipDeleteCallback = new ClipDeleteCallback();
    private final ClearTaskListener clearTaskListener = new ClearTaskListener();
    private final ClipContentListener clipContentListener = new ClipContentListener();
    private final DeleteTaskListener deleteTaskListener = new DeleteTaskListener();
    private DeleteClipContentTask deleteTask;
    private ClipContentReuseTask removeTask;
    private DeleteAllClipContentTask clearTask;
    private EditClipContentTask updateTask;
    public ClipboardWatcher clipboardHelper;
    private Disposable loadSubscription;

    @Override
    public void onStart() {
        // Requests a fresh load every time the presenter starts. The isRegistered check is needed
        // because EventBus throws when the same subscriber is registered twice.
        stateSubject.onNext(LOCK);

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onTakeView(ClipboardView view) {
        // Stored for clearClipboard and markAllViewed, which read it without a null check.
        clipboardHelper = ClipboardWatcher.getInstance(view.getContext());
        ClipboardLoader loader = new ClipboardLoader(this);
        ClipboardResultConsumer consumer = new ClipboardResultConsumer(this);
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // The loader runs on the IO scheduler. Its result is then posted through a main-looper
        // Handler, so the consumer always runs on the UI thread.
        Observable<Object> observable = stateSubject.observeOn(Schedulers.io()).map(loader::apply)
                .observeOn(Schedulers.from(mainHandler::post));
        // An error from the loader reaches RxJava's global error handler and ends this
        // subscription, so later reload signals produce no result.
        Disposable subscription = observable.subscribe(consumer::accept, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION);
        // Kept so stopTasks can dispose the pipeline.
        loadSubscription = subscription;
    }

    @Override
    public void deleteClipContent(ClipContent clipContent) {
        ClipboardView vw = view;
        // A null view means no view is attached, so the request is dropped.
        if (vw == null) {
            return;
        }

        // Only the newest task is kept, so if two deletes overlap, stopTasks cancels just the
        // later one.
        deleteTask = new DeleteClipContentTask(vw.getContext());
        deleteTask.listener = clipDeleteCallback;
        androidx.browser.customtabs.b_2.q(deleteTask, new ClipContent[]{clipContent});
    }

    @Override
    public void reuseClipContent(ClipContent clipContent) {
        ClipboardView vw = view;
        if (vw == null) {
            return;
        }

        removeTask = new ClipContentReuseTask(vw.getContext());
        // The reuse task reports through deleteTaskListener, which only logs a failure.
        removeTask.listener = deleteTaskListener;
        androidx.browser.customtabs.b_2.q(removeTask, new ClipContent[]{clipContent});
    }

    @Override
    public void clearAllClipContent() {
        ClipboardView vw = view;
        if (vw == null) {
            return;
        }

        // The system clipboard is emptied and a reload is requested before the stored records are
        // deleted.
        clearClipboard();

        Context cxt = vw.getContext();
        clearTask = new DeleteAllClipContentTask();
        clearTask.clipboardManager = ClipboardWatcher.getInstance(cxt);
        clearTask.listener = clearTaskListener;
        androidx.browser.customtabs.b_2.q(clearTask, new Void[0]);
    }

    @Override
    public void clearClipboard() {
        ClipboardWatcher helper = clipboardHelper;
        // The primary clip is replaced with a plain-text clip that has null text. Its label is a
        // fixed prefix plus the current time in milliseconds, so each clearing clip gets a
        // distinct label.
        ClipData data = ClipData.newPlainText("clear_by_fc_" + System.currentTimeMillis(), null);
        helper.clipboardManager.setPrimaryClip(data);
        stateSubject.onNext(LOCK);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClipContentChangedEvent(ClipboardUtils arg) {
        // Runs on the main thread for any posted ClipboardUtils event and only requests a reload;
        // the event's contents are ignored.
        stateSubject.onNext(LOCK);
    }

    @Override
    public void updateClipContent(ClipContent clipContent, String text) {
        ClipboardView vw = view;
        if (vw == null) {
            return;
        }

        Context cxt = vw.getContext();
        // The edit task receives both the clip and its replacement text, and is stored in
        // updateTask so stopTasks can cancel it.
        EditClipContentTask task = new EditClipContentTask();
        task.clipboardManager = ClipboardWatcher.getInstance(cxt);
        task.clipContent = clipContent;
        task.text = text;
        updateTask = task;
        task.listener = clipContentListener;
        androidx.browser.customtabs.b_2.q(updateTask, new Void[0]);
    }

    @Override
    public void markAllViewed() {
        // No reference to this thread is kept, so stopTasks cannot stop it, and no reload is
        // requested once it finishes.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ClipboardWatcher helper = clipboardHelper;
                SQLiteDatabase db = new ClipboardDao(helper.appContext).helper.getWritableDatabase();
                ContentValues cv = new ContentValues();
                cv.put("isviewed", 1);
                // A null where clause makes the update touch every row of clip_content, setting
                // isviewed to 1.
                db.update("clip_content", cv, null, null);
            }
        }).start();
    }

    @Override
    public void stopTasks() {
        Disposable subscription = loadSubscription;
        // The disposable is set to null after disposing, so later calls skip this block.
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
            loadSubscription = null;
        }

        if (deleteTask != null) {
            // Each listener is cleared before its task is cancelled, so a task finishing late
            // calls nothing on this presenter; the field is then nulled so a repeat call does
            // nothing.
            deleteTask.listener = null;
            deleteTask.cancel(true);
            deleteTask = null;
        }
        if (removeTask != null) {
            removeTask.listener = null;
            removeTask.cancel(true);
            removeTask = null;
        }
        if (clearTask != null) {
            clearTask.listener = null;
            clearTask.cancel(true);
            clearTask = null;
        }
        if (updateTask != null) {
            updateTask.listener = null;
            updateTask.cancel(true);
            updateTask = null;
        }
    }

    /**
     * Static, so it holds no reference to the presenter; a failed delete is only logged.
     */
    private static final class ClipDeleteCallback implements DeleteClipContentTask.DeleteCallback {
        @Override
        public void onResult(boolean success) {
            if (!success) {
                LOG.warn("Fail to delete clip content", null);
            }
        }

        @Override
        public void onCancel() { }
    }

    public final class ClearTaskListener implements DeleteAllClipContentTask.DeleteAllCallback {
        public final ClipboardManagerPresenter outer = ClipboardManagerPresenter.this;

    }

    private static final class ClipContentListener implements EditClipContentTask.EditCallback {

    }

    private final class DeleteTaskListener implements ClipContentReuseTask.ReuseCallback {
        @Override
        public void onCancel() { }

        /**
         * A failed reuse is logged with the same message as a failed delete.
         */
        @Override
        public void onResult(boolean success) {
            if (!success) {
                LOG.warn("Fail to delete clip content", null);
            }
        }
    }
}
