/*
 * Prepares a junk scan ahead of time for the attached view. prepareScan flags any earlier
 * JunkScanResult and its pattern and plain finders as cancelled. It then creates a fresh result
 * from the view's context and starts a ScanRunnable built with this presenter and 2 on a new
 * thread. getScanResult returns that result, which may still be filling. onDropView only clears
 * pending handler posts; it does not cancel the scan.
 */
package ora.lib.mireria.ui.presenter;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import junkcontract.PrepareScanJunkContract;
import junkcontract.PrepareScanJunkView;

import app.scan.JunkScanResult;
import app.scan.PatternJunkFinder;
import app.scan.PlainJunkFinder;

import app.analytics.Logger2;

import mvp.BasePresenter;

import scanrunner.ScanRunnable;

public class PrepareScanJunkPresenter extends BasePresenter<PrepareScanJunkView> implements PrepareScanJunkContract
{
    static
    {
        Logger2.create(PrepareScanJunkPresenter.class);
    }

    public Handler handler;
    public static final int STATUS_IDLE = 0;
    public JunkScanResult scanTask;

    @Override
    public final void onTakeView(@NonNull PrepareScanJunkView view)
    {
        // Bound to the main looper, so posts run on the UI thread whichever thread calls
        // onTakeView.
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public final void onDropView()
    {
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public final JunkScanResult getScanResult()
    {
        // Null before prepareScan and after a prepareScan that found no view; onDropView does not
        // reset it.
        return scanTask;
    }

    @Override
    public final void prepareScan()
    {
        JunkScanResult scanTask = this.scanTask;
        if (scanTask != null)
        {
            // Cancellation only sets flags on the result and both finders, leaving the old worker
            // to notice them; the reference is then dropped so a new result can replace it.
            scanTask.cancelled = true;
            PatternJunkFinder handle = scanTask.patternFinder;
            if (handle != null) handle.cancelled = true;
            PlainJunkFinder task = scanTask.plainFinder;
            if (task != null) task.cancelled = true;
            this.scanTask = null;
        }

        PrepareScanJunkView view = this.view;
        // Without a view the old scan is still cancelled but no new one starts, so getScanResult
        // returns null.
        if (view == null) return;

        this.scanTask = new JunkScanResult(view.getContext());
        // The result is assigned before the thread starts, so the runnable can read it through
        // this presenter.
        new Thread(new ScanRunnable(this, 2)).start();
    }
}
