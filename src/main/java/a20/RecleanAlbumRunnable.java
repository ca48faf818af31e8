/*
 * Clears the selected and locked marks of every photo in one album and deletes each photo's row
 * through the presenter's photo DAO. It then waits out a minimum display time and posts a refresh
 * of the album list to the main screen. The photos of album.items are changed in place, so every
 * holder of that album sees the cleared marks. It sleeps, so it belongs on a background thread.
 */
package a20;

import android.os.SystemClock;

import ora.lib.swipeclean.ui.activity.SwipeCleanMainActivity;
import ora.lib.swipeclean.ui.presenter.SwipeCleanMainPresenter;
import screenshot.model.Album;
import screenshot.model.Photo;

/**
 * Starts an album over: every photo loses its kept or trashed mark, then the album list is shown
 * again.
 */
public final class RecleanAlbumRunnable implements Runnable {
    private static final long MIN_SHOW_MILLIS = 500L;

    public final SwipeCleanMainPresenter presenter;
    public final Album album;
    public final long requestTime;

    public RecleanAlbumRunnable(SwipeCleanMainPresenter presenter, Album album, long requestTime) {
        this.presenter = presenter;
        this.album = album;
        this.requestTime = requestTime;
    }

    @Override
    public final void run() {
        for (Photo photo : album.items) {
            photo.selected = false;
            photo.locked = false;
            presenter.albumManager.photoDao.deleteById(photo.rowId);
        }
        // requestTime must come from System.currentTimeMillis; a request made 200 ms ago waits 300
        // ms more.
        long elapsed = System.currentTimeMillis() - requestTime;
        if (elapsed < MIN_SHOW_MILLIS) {
            SystemClock.sleep(MIN_SHOW_MILLIS - elapsed);
        }
        presenter.handler.post(() -> {
            Object view = presenter.view;
            // If the view is no longer the main activity when the post runs, the list isn't
            // refreshed.
            if (view instanceof SwipeCleanMainActivity) {
                ((SwipeCleanMainActivity) view).showAlbums(presenter.albumManager.getAlbums());
            }
        });
    }
}
