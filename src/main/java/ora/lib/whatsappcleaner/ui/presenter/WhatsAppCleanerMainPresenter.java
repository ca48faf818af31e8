/*
 * Presenter for the cleaner's main screen, which runs in two stages. startScan launches a
 * MainScanTask, and the data it collects starts a SizeTask whose results go to a FileSizeListener
 * bound to this presenter. removeItem cleans one junk row's files with a JunkCleanTask; once that
 * finishes, it clears the scan reference and starts a fresh scan. A scan failure is reported to
 * the view but leaves scanTask set. onDestroy cancels the scan and size tasks, but the clean task
 * from removeItem is not stored.
 */
package ora.lib.whatsappcleaner.ui.presenter;

import android.content.Context;

import cleanercontract.MainContract;
import contract.MainContractView;
import contract.MainView;

import cleanercore.FileUtils;

import cleanermodel.DataCollected;

import data.JunkItem;

import cleanerpresenter.FileSizeListener;

import app.whatsappcleaner.presenter.JunkFilesPresenter;

import cleanertask.JunkCleanTask;
import cleanertask.MainScanTask;
import cleanertask.SizeTask;

import mvp.BasePresenter;

public class WhatsAppCleanerMainPresenter extends BasePresenter<MainView> implements MainContract, JunkFilesPresenter {
    public MainScanTask scanTask;
    public SizeTask sizeTask;

    /**
     * Success is passed to the presenter's own onDataCollected, so the size stage always starts
     * from one place.
     */
    public final MainScanTask.Callback scanCallback = new MainScanTask.Callback() {

        @Override
        public void onDataCollected(DataCollected dataCollected) {
            WhatsAppCleanerMainPresenter.this.onDataCollected(dataCollected);
        }

        @Override
        public void onDataCollectFailed() {
            MainView view = attachedView;
            if (view == null) {
                return;
            }
            ((MainView) view).onDataLoadFailed();
        }
    };

    @Override
    public final void onDataCollected(DataCollected dataCollected) {
        // With no view attached, the collected data is discarded and no size task starts.
        if (this.attachedView == null) {
            return;
        }

        Context applicationContext = ((MainView) this.attachedView).getContext().getApplicationContext();
        SizeTask task = new SizeTask();
        task.appContext = applicationContext;
        task.files = dataCollected.files;
        // Each collected result replaces sizeTask, so onDestroy cancels only the latest one.
        this.sizeTask = task;
        task.callback = new FileSizeListener(this);
        androidx.browser.customtabs.b_2.q(task, new Void[0]);
    }

    @Override
    public final void startScan() {
        MainView view = this.attachedView;
        if (view == null) {
            return;
        }

        // The scan reference is cleared only in onDestroy and after a clean, so a presenter scans
        // once and again after each clean.
        if (this.scanTask != null) {
            return;
        }

        Context context = view.getContext();
        MainScanTask task = new MainScanTask();
        task.fileUtils = FileUtils.getInstance(context);
        this.scanTask = task;
        task.callback = scanCallback;
        androidx.browser.customtabs.b_2.q(task, new Void[0]);
    }

    /**
     * The junk files row's Clean button: its files are cleaned, then the folders are scanned again
     * so the totals show what is left.
     */
    @Override
    public final void removeItem(JunkItem junkItem) {
        MainView view = this.attachedView;
        if (view == null) {
            return;
        }
        JunkCleanTask task = new JunkCleanTask(view.getContext(), junkItem.files, null);
        task.callback = new JunkCleanTask.Callback() {
            // Progress is not shown on this screen.
            @Override
            public void onCleanProgressUpdate(int count) {
            }

            @Override
            public void onCleanCompleted() {
                MainView view = attachedView;
                if (view == null) {
                    return;
                }
                ((MainContractView) view).onCleanCompleted();
                // Clearing the reference first is what lets startScan pass its guard and scan
                // again.
                scanTask = null;
                startScan();
            }
        };
        androidx.browser.customtabs.b_2.q(task, new Void[0]);
    }

    @Override
    public final void onDestroy() {
        if (this.scanTask != null) {
            this.scanTask.callback = null;
            this.scanTask.cancel(true);
            this.scanTask = null;
        }

        if (this.sizeTask != null) {
            this.sizeTask.callback = null;
            this.sizeTask.cancel(true);
            this.sizeTask = null;
        }
    }
}
