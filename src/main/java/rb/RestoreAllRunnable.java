/*
 * Saves each photo's new state through the album manager, waits out the minimum display time, then
 * posts the finish through the presenter's handler.
 */
package rb;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

import ora.lib.swipeclean.ui.activity.SwipeCleanRecycleBinActivity;
import ora.lib.swipeclean.ui.presenter.SwipeCleanRecycleBinPresenter;
import screenshot.model.Photo;

/**
 * Takes every photo out of a swipe-clean trash: each is marked kept instead, then the screen is
 * told.
 */
public final class RestoreAllRunnable implements Runnable {
    /** The progress stays up at least this long, so it does not flash. */
    private static final long MIN_SHOW_MILLIS = 1000L;

    public final SwipeCleanRecycleBinPresenter presenter;
    public final List<Photo> photos;
    public final long requestTime;

    public RestoreAllRunnable(SwipeCleanRecycleBinPresenter presenter, List photos, long requestTime) {
        this.presenter = presenter;
        // A copy, so changes to the caller's list do not affect the loop.
        this.photos = new ArrayList<Photo>(photos);
        this.requestTime = requestTime;
    }

    @Override
    public final void run() {
        for (Photo photo : photos) {
            // Each photo is unselected and locked, then saved, one at a time.
            photo.selected = false;
            photo.locked = true;
            presenter.albumManager.savePhotoState(photo);
        }
        // requestTime must come from System.currentTimeMillis too. A request made 300 ms ago
        // sleeps 700 ms, and one made 1200 ms ago does not sleep.
        long elapsed = System.currentTimeMillis() - requestTime;
        if (elapsed < MIN_SHOW_MILLIS) {
            // SystemClock.sleep blocks this thread and ignores interrupts.
            SystemClock.sleep(MIN_SHOW_MILLIS - elapsed);
        }
        presenter.handler.post(() -> {
            // The view is read when the posted task runs, so a screen that is gone, or of another
            // type, gets nothing.
            Object view = presenter.view;
            if (view instanceof SwipeCleanRecycleBinActivity) {
                ((SwipeCleanRecycleBinActivity) view).onRestoreFinished();
            }
        });
    }
}
