/*
 * Deletes a batch of photos one at a time and then reports a count back to the screen through the
 * presenter's handler. For each photo it removes the file, the media store row and the photo's row
 * in the presenter's photo DAO, and drops the photo from the presenter's current album. A photo
 * whose file exists but can't be deleted is skipped and not counted. It blocks with
 * SystemClock.sleep, so it belongs on a background thread, not the main one.
 */
package a20;

import android.content.Context;
import android.os.SystemClock;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import ora.lib.swipeclean.ui.activity.SwipeCleanRecycleBinActivity;
import ora.lib.swipeclean.ui.presenter.SwipeCleanRecycleBinPresenter;
import screenshot.model.Photo;

/**
 * Empties a swipe-clean trash: deletes each photo's file and media store row, forgets its mark,
 * takes it out of its album, then shows the result.
 */
public final class DeleteAllRunnable implements Runnable {
    /** The progress stays up at least this long, so it does not flash. */
    private static final long MIN_SHOW_MILLIS = 1000L;

    public final SwipeCleanRecycleBinPresenter presenter;
    public final List<Photo> photos;
    public final Context context;
    public final long size;
    public final String albumName;
    public final long requestTime;

    public DeleteAllRunnable(SwipeCleanRecycleBinPresenter presenter, List photos, Context context, long size,
                             String albumName, long requestTime) {
        this.presenter = presenter;
        // The list is copied, so later changes to the caller's list don't affect the loop; the raw
        // parameter must hold Photo objects, or iteration in run() throws ClassCastException.
        this.photos = new ArrayList<Photo>(photos);
        this.context = context;
        this.size = size;
        this.albumName = albumName;
        this.requestTime = requestTime;
    }

    @Override
    public final void run() {
        int deleted = 0;
        for (Photo photo : photos) {
            File file = new File(photo.path);
            // A missing file counts as already gone and goes on to the database cleanup; only an
            // existing file that fails to delete skips the photo, leaving its rows and its album
            // entry in place.
            if (file.exists() && !file.delete()) {
                SwipeCleanRecycleBinPresenter.logger.error("Fail to delete photo, path: " + photo.path, null);
                continue;
            }
            // With no context the media store row stays, but the DAO row and the album entry are
            // still removed and the photo is still counted.
            if (context != null) {
                context.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_id = ?",
                        new String[]{String.valueOf(photo.rowId)});
            }
            presenter.albumManager.photoDao.deleteById(photo.rowId);
            if (presenter.album != null) {
                presenter.album.items.remove(photo);
            }
            deleted++;
        }
        // requestTime must come from System.currentTimeMillis; for example, a request made 300 ms
        // ago sleeps 700 ms, and one made 1.2 s ago doesn't sleep.
        long elapsed = System.currentTimeMillis() - requestTime;
        if (elapsed < MIN_SHOW_MILLIS) {
            SystemClock.sleep(MIN_SHOW_MILLIS - elapsed);
        }
        // The posted lambda needs an effectively final copy of the counter.
        final int deletedCount = deleted;
        presenter.handler.post(() -> {
            Object view = presenter.view;
            // The view may be gone or of another type by the time the post runs; then no result is
            // shown.
            if (view instanceof SwipeCleanRecycleBinActivity) {
                ((SwipeCleanRecycleBinActivity) view).showDeletedResult(deletedCount, size, albumName);
            }
        });
    }
}
