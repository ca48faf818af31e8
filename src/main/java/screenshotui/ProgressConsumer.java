/*
 * Posts each clean progress report to the presenter's main handler, so the view is only touched on
 * that handler's thread.
 */
package screenshotui;

import ora.lib.calvovia.ui.presenter.ScreenshotMainPresenter;
import screenshotmvp.ScreenshotView;

/**
 * Passes the screenshot clean's progress (items handled so far) to the screen, on the main thread.
 */
public final class ProgressConsumer {
    public final ScreenshotMainPresenter presenter;

    public ProgressConsumer(ScreenshotMainPresenter presenter) {
        this.presenter = presenter;
    }

    public void accept(final int total, final int processed) {
        // Only processed reaches the view; the total is already set by showCleanProgress.
        presenter.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The view is read when the post runs, so a view detached after posting receives
                // nothing.
                ScreenshotView view = presenter.attachedView;
                if (view != null) {
                    view.updateCleanProgress(processed);
                }
            }
        });
    }
}
