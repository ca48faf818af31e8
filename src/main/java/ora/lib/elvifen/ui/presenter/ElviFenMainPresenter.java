/*
 * Runs a file scan and a file delete as background tasks and passes their results to the attached
 * view. startLoading, also used by applyFilters, replaces any running scan; deleteFiles starts a
 * delete; cancelTasks detaches and cancels both. Each listener first checks the view field, so
 * results that arrive after the view detaches are dropped.
 */
package ora.lib.elvifen.ui.presenter;

import androidx.browser.customtabs.b_2;

import bigfilescontract.ElviFenPresenter;
import bigfilescontract.ElviFenView;
import app.elvifen.scan.ElviFenDeleteTask;
import app.elvifen.scan.ElviFenScanTask;

import java.util.HashSet;
import java.util.List;

import app.support.InstallTimeStore;
import ora.lib.elvifen.model.FileInfo;

import app.analytics.Logger2;
import mvp.BasePresenter;

public class ElviFenMainPresenter extends BasePresenter<ElviFenView> implements ElviFenPresenter {
    public static final Logger2 LOG = Logger2.getLogger(ElviFenMainPresenter.class);

    public ElviFenScanTask loadingTask;

    public final ElviFenScanTask.ScanListener loadListener = new ElviFenScanTask.ScanListener() {
        @Override
        public void onScanStart() {
            LOG.debug("==> onFindElviFenStart");
            // The view may have detached by the time the task calls back, so a null view ends the
            // callback early.
            if (view == null) {
                return;
            }

            view.showScanning();
        }

        @Override
        public void onScanComplete(List<FileInfo> files) {
            LOG.debug("==> onFindElviFenComplete");
            if (view == null) {
                return;
            }

            view.showScanComplete(files);
        }
    };

    public ElviFenDeleteTask deleteTask;

    public final ElviFenDeleteTask.DeleteListener deleteListener = new ElviFenDeleteTask.DeleteListener() {
        @Override
        public void onDeleteComplete(long deletedSize) {
            LOG.debug("==> onDeleteComplete");
            ElviFenView view = ElviFenMainPresenter.this.view;
            if (view == null) {
                return;
            }

            // The freed byte count is recorded with the view's context before the view is told
            // that the files are gone.
            InstallTimeStore.addFreedBytes(deletedSize, view.getContext());
            view.onFilesDeleted();
        }
    };

    @Override
    public final void startLoading(int sizeThreshold, int timeRangeOrdinal) {
        ElviFenView view = this.view;
        if (view == null) {
            return;
        }

        // An earlier scan is detached and cancelled before a new task replaces the field, so
        // cancelTasks reaches the only running scan.
        if (loadingTask != null) {
            loadingTask.listener = null;
            loadingTask.cancel(true);
        }
        // The scan is built from the view's context together with the size threshold and
        // time-range ordinal.
        loadingTask = new ElviFenScanTask(view.getContext(), sizeThreshold, timeRangeOrdinal);
        loadingTask.listener = loadListener;
        b_2.q(loadingTask, new Void[0]);
    }

    @Override
    public final void deleteFiles(HashSet<FileInfo> filePathList) {
        ElviFenView view = this.view;
        if (view == null) {
            return;
        }

        // The field holds the latest delete task, which is the one that cancelTasks reaches.
        deleteTask = new ElviFenDeleteTask(filePathList);
        deleteTask.listener = deleteListener;
        b_2.q(deleteTask, new Void[0]);
    }

    @Override
    public final void applyFilters(int sizeThreshold, int timeRangeOrdinal) {
        // Changing a filter reruns the whole scan with the new size threshold and time range.
        startLoading(sizeThreshold, timeRangeOrdinal);
    }

    @Override
    public final void cancelTasks() {
        // Listeners are cleared before cancel so a task that finishes during cancellation cannot
        // call back, and the fields are reset so later calls start fresh.
        if (loadingTask != null) {
            loadingTask.listener = null;
            loadingTask.cancel(true);
            this.loadingTask = null;
        }

        if (deleteTask != null) {
            deleteTask.listener = null;
            deleteTask.cancel(true);
            this.deleteTask = null;
        }
    }
}
