/*
 * Coordinates a duplicate-file scan and a later delete for a MireRiaView. onWhitelistLoaded builds
 * a FindDuplicateFilesTask whose events reach scanListener, which sends progress to the view and
 * stores the resulting groups. showWhitelist hands those stored groups and a set of selected files
 * to a DeleteDuplicateFilesTask, whose deleteCallback replaces the groups with what remains, so a
 * delete always works on the latest scan or delete result. Every callback returns early once the
 * view is detached, and cancelTasks, run from onDropView, clears both task callbacks before
 * cancelling.
 */
package ora.lib.duplicatefiles.ui.presenter;

import android.content.Context;

import androidx.browser.customtabs.b_2;

import app.view2.MireRiaView;
import app.view2.WhitelistView;

import duplicatescan.DuplicateFileScanner;

import duplicate.files.DeleteDuplicateFilesTask;
import duplicate.files.FindDuplicateFilesTask;
import duplicate.files.ScanCallbackBinding;
import filegroup.ScanResult2;
import app.support.InstallTimeStore;

import filegroup.SizedFileGroup;

import java.util.HashSet;
import java.util.List;

import app.analytics.Logger2;

import mvp.BasePresenter;

public class DuplicateFilesMainPresenter extends BasePresenter<MireRiaView> implements WhitelistView {
    public static final Logger2 LOG = Logger2.forClass(DuplicateFilesMainPresenter.class);
    /**
     * Kept only so cancelTasks can detach and cancel it, after which it is set back to null.
     */
    public DeleteDuplicateFilesTask deleteTask;
    /**
     * Latest duplicate groups, set by a scan result and replaced by each delete result;
     * showWhitelist reads it as the input of a delete, and it stays null until a scan result
     * arrives while a view is attached.
     */
    public List<SizedFileGroup> groups;
    /**
     * Ignored once the view is gone; otherwise it stores the remaining groups, adds the freed
     * bytes to InstallTimeStore and redraws the remaining groups.
     */
    public final DeleteDuplicateFilesTask.Callback deleteCallback = new DeleteDuplicateFilesTask.Callback() {
        @Override
        public void onCleanStart() {
        }

        @Override
        public void onCleanResult(List<SizedFileGroup> remainingGroups, long freedSize) {
            MireRiaView view = DuplicateFilesMainPresenter.this.view;
            if (view == null) {
                return;
            }
            // Replaced before the redraw so the next delete starts from the groups now on screen.
            groups = remainingGroups;
            InstallTimeStore.addFreedBytes(freedSize, view.getContext());
            view.showJunkItems(remainingGroups);
        }
    };
    public final FindDuplicateFilesTask.Listener scanListener = new FindDuplicateFilesTask.Listener() {
        // The view's hideProgress shows the preparing view while the scan runs.
        @Override
        public void onScanStart() {
            MireRiaView view = DuplicateFilesMainPresenter.this.view;
            if (view != null) {
                view.hideProgress();
            }
        }

        @Override
        public void onScanProgress(int fileCount, long totalSize) {
            MireRiaView view = DuplicateFilesMainPresenter.this.view;
            if (view != null) {
                view.showProgress(fileCount, totalSize);
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onScanResult(ScanResult2 result) {
            MireRiaView view = DuplicateFilesMainPresenter.this.view;
            if (view != null) {
                // Groups are stored only while a view is attached, so a result arriving after
                // detach leaves the previous groups in place.
                groups = result.items;
                view.showCategory(result);
            }
        }
    };
    public FindDuplicateFilesTask scanTask;

    /**
     * Each call builds a new task and scanner: the scanner's callback is bound to the task through
     * ScanCallbackBinding, and scanListener is set on the task before b_2.q receives it.
     */
    @Override
    public final void onWhitelistLoaded() {
        MireRiaView view = this.view;
        if (view != null) {
            Context context = view.getContext();
            FindDuplicateFilesTask task = new FindDuplicateFilesTask();
            (task.scanner = new DuplicateFileScanner(context)).callback = new ScanCallbackBinding(task);
            // Stored before b_2.q gets the task so cancelTasks can reach it while it runs.
            this.scanTask = task;
            task.callback = this.scanListener;
            b_2.q(task, new Void[0]);
        }
    }

    @Override
    public final void onDropView() {
        cancelTasks();
    }

    /**
     * Each callback is cleared before cancel so a cancelled task cannot report into this
     * presenter, and both fields are nulled so a second call does nothing.
     */
    public final void cancelTasks() {
        FindDuplicateFilesTask task = this.scanTask;
        if (task != null) {
            task.callback = null;
            task.cancel(true);
            this.scanTask = null;
        }
        DeleteDuplicateFilesTask task2 = this.deleteTask;
        if (task2 != null) {
            task2.callback = null;
            task2.cancel(true);
            this.deleteTask = null;
        }
    }

    @Override
    public final void showWhitelist(HashSet hashSet) {
        MireRiaView view = this.view;
        if (view != null) {
            view.getContext();
            List<SizedFileGroup> list = this.groups;
            // The new task takes the current groups and the selected set and reports the remaining
            // groups and freed bytes back to deleteCallback.
            DeleteDuplicateFilesTask task = new DeleteDuplicateFilesTask(0);
            task.originalGroups = list;
            task.selectedFiles = hashSet;
            this.deleteTask = task;
            task.callback = this.deleteCallback;
            b_2.q(task, new Void[0]);
        }
    }
}
