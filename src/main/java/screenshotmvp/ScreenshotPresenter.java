package screenshotmvp;

import java.util.ArrayList;

import mvp.Presenter;

/**
 * What the screenshot cleaner's main screen asks of its presenter.
 */
public interface ScreenshotPresenter extends Presenter {

    /** Scans for screenshots. */
    void onScanStarted();

    /** Moves the given screenshots to the recycle bin. */
    void onScreenshotsFound(ArrayList screenshots);
}
