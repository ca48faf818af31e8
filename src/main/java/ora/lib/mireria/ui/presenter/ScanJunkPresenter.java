/*
 * Runs the main junk scan on a given JunkScanResult and drives its progress display. startScan
 * stores the result and starts a DeferredActionRunnable on one new thread and a ProgressUpdater on
 * another. The updater posts a UiTaskRunnable to the main-looper handler every 200 ms while
 * scanning stays true. onDropView cancels the result and its pattern and plain finders by flag and
 * drops any queued posts.
 */
package ora.lib.mireria.ui.presenter;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import app.utils.AppUtils;

import app.callback.DeferredActionRunnable;

import junkcontract.ScanJunkContract;
import contract.ScanJunkView;

import app.scan.JunkScanResult;
import app.scan.PatternJunkFinder;
import app.scan.PlainJunkFinder;

import app.analytics.Logger2;

import mvp.BasePresenter;

import app.applock.UiTaskRunnable;

public class ScanJunkPresenter extends BasePresenter<ScanJunkView> implements ScanJunkContract
{
    public static final Logger2 LOG = Logger2.create(ScanJunkPresenter.class);
    public JunkScanResult scanTask;
    public Handler handler;
    /**
     * Volatile because the ProgressUpdater thread polls it in a loop while other code may change
     * it.
     */
    public volatile boolean scanning = true;

    @Override
    public final void onTakeView(@NonNull ScanJunkView view)
    {
        // Uses the main looper so every progress post runs on the UI thread.
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public final void onDropView()
    {
        JunkScanResult task = scanTask;
        if (task != null)
        {
            // Same flag-based cancel as prepareScan in PrepareScanJunkPresenter: the result and
            // both finders are flagged, then the reference is cleared.
            task.cancelled = true;
            PatternJunkFinder handle = task.patternFinder;
            if (handle != null) handle.cancelled = true;
            PlainJunkFinder innerTask = task.plainFinder;
            if (innerTask != null) innerTask.cancelled = true;
            scanTask = null;
        }

        // Removes progress posts already queued so none of them run after the drop.
        handler.removeCallbacksAndMessages(null);

    }

    @Override
    public final void startScan(JunkScanResult task, boolean register)
    {
        scanTask = task;
        new Thread(new DeferredActionRunnable(2, this, register)).start();
        // Set before the updater starts so its first loop check sees true.
        scanning = true;
        new Thread(new ProgressUpdater()).start();
    }

    public final class ProgressUpdater implements Runnable
    {
        /**
         * Held so the posted UiTaskRunnable can reach the presenter through this updater.
         */
        public final ScanJunkPresenter presenter = ScanJunkPresenter.this;

        @Override
        public final void run()
        {
            // One post then a 200 ms sleep gives about five progress updates per second, until
            // scanning turns false.
            while (scanning)
            {
                handler.post(new UiTaskRunnable(this, 2));
                AppUtils.sleepQuietly(200L);
            }
        }
    }
}
