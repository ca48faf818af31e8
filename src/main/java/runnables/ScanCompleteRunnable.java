/*
 * Runnable that, when run, gives the presenter's attached view the cleaned count and then starts
 * the screenshot scan again.
 */
package runnables;

import ora.lib.calvovia.ui.presenter.ScreenshotMainPresenter;
import screenshotmvp.ScreenshotView;

/**
 * Posted when the screenshot clean is done: kind 5 shows the result (how many screenshots went to
 * the recycle bin) on the screen, if it is still attached, and reads the list again.
 */
public final class ScanCompleteRunnable implements Runnable {
    public final ScreenshotMainPresenter presenter;
    public final int count;
    public final int kind;

    public ScanCompleteRunnable(ScreenshotMainPresenter presenter, int count, int kind) {
        this.presenter = presenter;
        this.count = count;
        this.kind = kind;
    }

    @Override
    public void run() {
        // If the view has detached, nothing happens: no result is shown and no new scan starts.
        ScreenshotView view = presenter.attachedView;
        if (view != null) {
            view.showCleanResult(count);
            // The screenshots moved to the recycle bin leave the list: it is read again.
            presenter.onScanStarted();
        }
    }
}
