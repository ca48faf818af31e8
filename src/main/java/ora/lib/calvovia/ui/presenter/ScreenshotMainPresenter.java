/*
 * Presenter for the screenshot screen. Attaching a view fetches the RecycleBinManager singleton
 * from that view's context. Both scan start and found screenshots first update the attached view,
 * then queue their work on ThreadPools.highPriorityPool. A handler bound to the main looper is
 * kept for use from those tasks.
 */
package ora.lib.calvovia.ui.presenter;

import android.os.Handler;
import android.os.Looper;

import app.analytics.ThreadPools;
import app.applock.UiTaskRunnable;
import screenshotmvp.ScreenshotPresenter;
import screenshotmvp.ScreenshotView;
import io.bidmachine.media3.exoplayer.video.DispatchRunnable;
import mvp.BasePresenter;
import mvp.BaseView;
import app.calvovia.manager.RecycleBinManager;

import java.util.ArrayList;

public class ScreenshotMainPresenter extends BasePresenter<ScreenshotView> implements ScreenshotPresenter {

    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public RecycleBinManager model;

    @Override
    public void attachView(BaseView view) {
        model = RecycleBinManager.getInstance(((ScreenshotView) view).getContext());
    }

    @Override
    public void onScreenshotsFound(ArrayList screenshots) {
        ScreenshotView view = attachedView;
        // With no view attached, nothing is shown and no task is queued.
        if (view == null) {
            return;
        }
        // The clean progress is sized to the number of screenshots before the background task
        // starts.
        view.showCleanProgress(screenshots.size());
        ThreadPools.highPriorityPool.execute(new DispatchRunnable(9, this, screenshots));
    }

    @Override
    public void onScanStarted() {
        ScreenshotView view = attachedView;
        if (view == null) {
            return;
        }
        view.showLoading();
        ThreadPools.highPriorityPool.execute(new UiTaskRunnable(this, 7));
    }
}
