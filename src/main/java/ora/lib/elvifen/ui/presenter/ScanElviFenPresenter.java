/*
 * Loads big-file entries and deletes chosen paths on background tasks, handing results to the
 * attached view. Each entry point builds a fresh task, sets its callback field to one of the two
 * shared callback objects, and runs it through AsyncTaskRunner. A successful delete starts a new
 * load with arguments 20 and 0, so the list refreshes after deletion. Every entry point and
 * callback returns early when no view is attached, and onDropView clears the callbacks and cancels
 * both tasks.
 */
package ora.lib.elvifen.ui.presenter;

import bigfilestask.DeleteElviFenTask;
import bigfilestask.LoadElviFenTask;

import common.AsyncTaskRunner;
import logging.Logger;

import java.util.HashSet;
import java.util.List;

import ora.lib.elvifen.model.BigFileCategory;
import ora.lib.elvifen.model.BigFileInfo;

import mvp.BasePresenter;

import scanbigfiles.ScanElviFenPresenterContract;
import scanbigfiles.ScanElviFenViewContract;

public class ScanElviFenPresenter extends BasePresenter<ScanElviFenViewContract> implements ScanElviFenPresenterContract {
    public static final Logger log = Logger.create(ScanElviFenPresenter.class);

    /**
     * Only the latest load task is kept here, so onDropView can cancel only that one.
     */
    public LoadElviFenTask mLoadTask;
    public DeleteElviFenTask mDeleteTask;
    public final DeleteElviFenTask.Callback mDeleteCallback = new DeleteElviFenTask.Callback() {
        @Override
        public void onElviFenDeleted(boolean success) {
            // The view is read again when the result arrives because it may have been dropped
            // while the task ran.
            ScanElviFenViewContract view = ScanElviFenPresenter.this.view;
            if (view == null) {
                return;
            }
            if (success) {
                // Reload big files when deletion succeed
                loadElviFen(20, 0);
            } else {
                ((ScanElviFenViewContract) ScanElviFenPresenter.this.view).showDeleteFailed();
            }
        }
    };
    public final LoadElviFenTask.Callback mLoadCallback = new LoadElviFenTask.Callback() {
        @Override
        public void onElviFenLoaded(List<BigFileInfo> elviFen, List<BigFileCategory> bigFileCategories) {
            // Only the file list reaches the view; the category list is not passed on.
            ScanElviFenViewContract view = ScanElviFenPresenter.this.view;
            if (view == null) {
                return;
            }

            view.showElviFen(elviFen);
        }
    };

    @Override
    public final void loadElviFen(int s, int e) {
        ScanElviFenViewContract view = this.view;
        if (view == null) {
            return;
        }

        // The view's context goes to the task, and s and e are passed through unchanged.
        mLoadTask = new LoadElviFenTask(view.getContext(), s, e);
        // The callback must be set before execute, or the result has nowhere to go.
        mLoadTask.callback = mLoadCallback;
        AsyncTaskRunner.execute(mLoadTask, new Void[0]);
    }

    @Override
    public final void deleteElviFen(HashSet<String> paths) {
        ScanElviFenViewContract view = this.view;
        if (view == null) {
            return;
        }

        mDeleteTask = new DeleteElviFenTask(paths);
        mDeleteTask.callback = mDeleteCallback;
        AsyncTaskRunner.execute(mDeleteTask, new Void[0]);
    }

    @Override
    public final void onDropView() {
        // Each callback is cleared before its task is cancelled and the reference is dropped, so a
        // result that still arrives finds no callback.
        if (mLoadTask != null) {
            mLoadTask.callback = null;
            mLoadTask.cancel(true);
            mLoadTask = null;
        }
        if (mDeleteTask != null) {
            mDeleteTask.callback = null;
            mDeleteTask.cancel(true);
            mDeleteTask = null;
        }
    }
}
