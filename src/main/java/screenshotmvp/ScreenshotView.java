/*
 * Declares the calls the presenter makes on the screenshot screen: loading state, grouped results
 * and clean progress.
 */
package screenshotmvp;

import android.content.Context;

import java.util.List;

import mvp.BaseView;
import screenshotmodel.ScreenshotGroup;

/**
 * The screenshot cleaner's main screen as its presenter drives it.
 */
public interface ScreenshotView extends BaseView {

    Context getContext();

    /** A scan has started. */
    void showLoading();

    /** The screenshots found, in groups, and when the screen was last entered. */
    void showScreenshots(long lastEnteredTime, List<ScreenshotGroup> groups);

    /**
     * Opens clean progress for totalCount items; updateCleanProgress then receives the number
     * handled so far.
     */
    void showCleanProgress(int totalCount);

    void updateCleanProgress(int progress);

    /**
     * Called once the clean ends, with the number of screenshots deleted.
     */
    void showCleanResult(int deletedCount);
}
