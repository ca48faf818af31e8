/*
 * Presenter for the recycle-bin screen. Attaching a view fetches the RecycleBinManager singleton
 * from that view's context. Each request first checks for an attached view, then queues its work
 * on ThreadPools.highPriorityPool. Delete and restore show a progress dialog sized to the number
 * of screenshots before queueing, so the later progress calls have a dialog to update.
 */
package ora.lib.calvovia.ui.presenter;

import android.os.Handler;
import android.os.Looper;

import app.analytics.ThreadPools;
import app.applock.UiTaskRunnable;
import io.bidmachine.media3.exoplayer.audio.b_2;
import mvp.BasePresenter;
import mvp.BaseView;
import app.calvovia.manager.RecycleBinManager;

import java.util.ArrayList;

import contract.RecycleBinPresenter;
import contract.RecycleBinView;

public class ScreenshotRecycleBinPresenter extends BasePresenter<RecycleBinView> implements RecycleBinPresenter {

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public RecycleBinManager model;

    @Override
    public void attachView(BaseView view) {
        model = RecycleBinManager.getInstance(((RecycleBinView) view).getContext());
    }

    @Override
    public void reloadScreenshots() {
        RecycleBinView view = attachedView;
        // A reload is skipped when no view is attached or the view has no context.
        if (view == null) {
            return;
        }
        if (view.getContext() == null) {
            return;
        }
        ThreadPools.highPriorityPool.execute(new UiTaskRunnable(this, 8));
    }


    @Override
    public void deleteScreenshots(ArrayList screenshots) {
        RecycleBinView view = attachedView;
        if (view == null) {
            return;
        }
        view.showDeletingProgress(screenshots.size());
        // The dialog is only requested before this task is queued. Progress updates that arrive
        // before the fragment is added are dropped by the view.
        ThreadPools.highPriorityPool.execute(new b_2(12, this, screenshots));
    }

    @Override
    public void restoreScreenshots(ArrayList screenshots) {
        RecycleBinView view = attachedView;
        if (view == null) {
            return;
        }
        view.showRestoringProgress(screenshots.size());
        ThreadPools.highPriorityPool.execute(new b_2(15, this, screenshots));
    }
}
