/*
 * Presenter for the junk message screen. scanFiles runs a JunkScanTask over the given FileInfo
 * list and hands its result list to the view, and cleanFiles runs a JunkCleanTask whose progress
 * and completion also go to the view. Each callback first checks for an attached view, so results
 * that arrive after detach are dropped. Starting a new task replaces the stored reference without
 * cancelling the previous one, so onDestroy cancels only the most recent scan and clean.
 */
package ora.lib.whatsappcleaner.ui.presenter;

import android.content.Context;

import java.util.HashSet;
import java.util.List;

import cleanercontract.JunkMessageContract;
import cleanercontract.JunkMessageView;

import cleanercore.FileUtils;

import cleanertask.JunkCleanTask;
import cleanertask.JunkScanTask;

import app.analytics.Logger2;

import mvp.BasePresenter;

import ora.lib.whatsappcleaner.model.FileInfo;

public class WhatsAppCleanerJunkMessagePresenter extends BasePresenter<JunkMessageView> implements JunkMessageContract {
    public static final Logger2 LOG = Logger2.forClass(WhatsAppCleanerJunkMessagePresenter.class);
    public JunkScanTask scanTask;
    public JunkCleanTask cleanTask;

    /**
     * Forwards the scan result list unchanged; the view decides what to show.
     */
    public final JunkScanTask.Callback scanCallback = new JunkScanTask.Callback() {
        @Override
        public void onJunkScanCompleted(List list) {
            JunkMessageView view = attachedView;
            if (view == null) {
                return;
            }
            ((JunkMessageView) view).onJunkScanned(list);
        }
    };

    public final JunkCleanTask.Callback cleanCallback = new JunkCleanTask.Callback() {
        @Override
        public void onCleanProgressUpdate(int i) {
            JunkMessageView view = attachedView;
            if (view == null) {
                return;
            }
            ((JunkMessageView) view).onCleanProgressUpdate(i);
        }

        @Override
        public void onCleanCompleted() {
            JunkMessageView view = attachedView;
            if (view == null) {
                return;
            }
            ((JunkMessageView) view).onJunkCleaned();
        }
    };

    @Override
    public final void cleanFiles(List list, HashSet hashSet) {
        JunkMessageView view = attachedView;
        if (view == null) {
            return;
        }

        Context context = view.getContext();
        // Stored only so that onDestroy can cancel it.
        JunkCleanTask task = new JunkCleanTask(context, list, hashSet);
        this.cleanTask = task;
        task.callback = cleanCallback;
        androidx.browser.customtabs.b_2.q(task, new Void[0]);
    }

    @Override
    public final void scanFiles(List<FileInfo> list) {
        JunkMessageView view = attachedView;
        if (view == null) {
            return;
        }
        Context context = ((JunkMessageView) view).getContext();

        JunkScanTask task = new JunkScanTask();
        task.fileUtils = FileUtils.getInstance(context.getApplicationContext());
        task.fileInfos = list;
        this.scanTask = task;
        task.callback = scanCallback;
        androidx.browser.customtabs.b_2.q(task, new Void[0]);
    }

    @Override
    public final void onDestroy() {
        // The callback is cleared before cancelling, so it is already detached whatever the task
        // does when cancelled.
        if (this.cleanTask != null) {
            this.cleanTask.callback = null;
            this.cleanTask.cancel(true);
            this.cleanTask = null;
        }

        if (this.scanTask != null) {
            this.scanTask.callback = null;
            this.scanTask.cancel(true);
            this.scanTask = null;
        }
    }
}
