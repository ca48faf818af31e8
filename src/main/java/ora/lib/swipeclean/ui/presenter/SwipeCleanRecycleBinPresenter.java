/*
 * Presents the recycle bin of one album's deleted photos. getDeletedPhotos has to run first: it
 * stores the album that the date, completion and delete-all paths read, and sends the filtered
 * deleted photos to the view. Delete-all adds the freed size to a running total in the
 * "swipe_clean" preferences before queuing the deletion, restore-all and single restore queue
 * their work on the high-priority pool, and each action first switches the view to a progress
 * state. Methods that need the view return early when it is detached.
 */
package ora.lib.swipeclean.ui.presenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.stream.Collectors;

import app.analytics.Logger2;
import app.analytics.ThreadPools;

import rb.RestoreAllRunnable;

import t10.AlbumManager;

import mvp.BasePresenter;

import mvp.BaseView;

import screenshot.model.Album;
import screenshot.model.Photo;

import swipecontract.RecycleBinPresenterView;
import y10.RecycleBinView;

import a20.DeleteAllRunnable;
import a20.DeletedAlbumFilter;
import a20.DeletedPhotoFilter;

import app.mivenix.PhotoActionRunnable;

public class SwipeCleanRecycleBinPresenter extends BasePresenter implements RecycleBinPresenterView {

    public static final Logger2 logger = Logger2.forClass(SwipeCleanRecycleBinPresenter.class);
    public final Handler handler = new Handler(Looper.getMainLooper());

    public AlbumManager albumManager;
    /**
     * Set by getDeletedPhotos; null until then or when no album matches.
     */
    public Album album;

    @Override
    public final void attachView(BaseView view) {

        albumManager = AlbumManager.getInstance(((RecycleBinView) view).getContext());
    }

    @Override
    public final void deleteAllDeletedPhotos(long size, List photoList) {

        logger.debug("==> deleteAllDeletedPhotos");
        RecycleBinView recycleBinView = (RecycleBinView) view;
        if (recycleBinView == null) {
            return;
        }

        // The start time is handed to the background runnable.
        long time = System.currentTimeMillis();
        recycleBinView.showProgress();

        Context context = recycleBinView.getContext();
        // With no context the cleaned-size total is left untouched, yet deletion is still queued
        // with a null context.
        if (context != null) {
            // Add the freed size to the running total of cleaned bytes
            Context context_ = recycleBinView.getContext();
            SharedPreferences sharedPreferences = context_.getSharedPreferences("swipe_clean", 0);
            // Stored total plus size: 5,000,000 stored and size 2,000,000 writes 7,000,000; a
            // missing key counts as 0.
            long l = (sharedPreferences != null ? sharedPreferences.getLong("cleaned_size", 0L) : 0L) + size;
            SharedPreferences sharedPreferences_ = context_.getSharedPreferences("swipe_clean", 0);
            SharedPreferences.Editor editor = (sharedPreferences_ == null ? null : sharedPreferences_.edit());
            if (editor != null) {
                editor.putLong("cleaned_size", l);
                // apply commits the new total asynchronously without blocking this thread.
                editor.apply();
            }
        }

        // Reads the album set by getDeletedPhotos without a null check.
        String albumFormatDate = album.dateText;
        ThreadPools.highPriorityPool.execute(new DeleteAllRunnable(this, photoList, context, size, albumFormatDate, time));
    }

    @Override
    public final void restoreAllDeletedPhotos(List<Photo> photoList) {

        logger.debug("==> restoreAllDeletedPhotos");
        RecycleBinView recycleBinView = (RecycleBinView) view;
        if (recycleBinView == null) {
            return;
        }

        long time = System.currentTimeMillis();
        recycleBinView.showRestoreProgress();
        ThreadPools.highPriorityPool.execute(new RestoreAllRunnable(this, photoList, time));
    }

    @Override
    public final void getDeletedPhotos(long albumId) {

        logger.debug("==> getDeletedPhotos");

        // The album field is replaced even when the view is gone, so later calls see the newest
        // lookup.
        album = albumManager.getAlbums().stream().filter(new DeletedAlbumFilter(albumId)).findFirst().orElse(null);

        RecycleBinView recycleBinView = (RecycleBinView) view;
        // No view, no matching album or no photo list: nothing is shown.
        if (recycleBinView == null || album == null || album.photos == null) {
            return;
        }

        // Only photos passing DeletedPhotoFilter reach the view.
        List<Photo> deletedPhotoList = album.photos.stream().filter(new DeletedPhotoFilter()).collect(Collectors.toList());
        recycleBinView.showDeletedPhotos(deletedPhotoList);
    }

    @Override
    public final boolean isAllPhotoCompleted() {

        logger.debug("==> isAllPhotoCompleted");
        return album.isCompleted();
    }

    @Override
    public final String getAlbumFormatDate() {

        logger.debug("==> getAlbumFormatDate");
        return album.dateText;
    }

    @Override
    public final void restoreDeletedPhoto(Photo photo)  {

        logger.debug("==> restoreDeletedPhoto");

        RecycleBinView recycleBinView = (RecycleBinView) view;
        if (recycleBinView == null) {
            return;
        }

        // Restore sets the same flags as keep on the swipe screen: unselected and locked.
        photo.selected = false;
        photo.locked = true;
        ThreadPools.highPriorityPool.execute(new PhotoActionRunnable(20, this, photo));
    }

    @Override
    public final void releaseHandler() {

        handler.removeCallbacksAndMessages(null);
    }
}
