/*
 * Drives the one-photo-at-a-time swipe screen for a single album. getAlbum must run first: it
 * picks the album from AlbumManager and hands it to the view, and nearly every other method reads
 * that album without a null check. The album's operated count serves as a cursor into its photo
 * list, giving the current, next and previous photo. Keep, delete and cancel set a photo's locked
 * and selected flags on the calling thread, then queue the matching work on the high-priority
 * pool.
 */
package ora.lib.swipeclean.ui.presenter;

import android.os.Handler;
import android.os.Looper;

import app.analytics.Logger2;
import app.analytics.ThreadPools;

import app.mivenix.PhotoActionRunnable;

import t10.AlbumManager;

import mvp.BasePresenter;

import mvp.BaseView;

import screenshot.model.Album;
import screenshot.model.Photo;

import swipecontract.OperationPresenterView;
import y10.OperationView;

import a20.OperationAlbumFilter;
import a20.PhotoStateFilter;

import io.bidmachine.media3.exoplayer.video.DispatchRunnable;

public class SwipeCleanOperationPresenter extends BasePresenter implements OperationPresenterView {

    public static final Logger2 logger = Logger2.forClass(SwipeCleanOperationPresenter.class);
    public final Handler handler = new Handler(Looper.getMainLooper());

    public AlbumManager albumManager;
    /**
     * Null until getAlbum runs, and stays null when no album matches the id.
     */
    public Album album;

    @Override
    public final void attachView(BaseView view) {

        albumManager = AlbumManager.getInstance(((OperationView) view).getContext());
    }

    @Override
    public final void keepPhoto(Photo photo) {

        logger.debug("==> keepPhoto");

        // Keep: locked and not selected.
        photo.locked = true;
        photo.selected = false;
        ThreadPools.highPriorityPool.execute(new DispatchRunnable(18, this, photo));
    }

    @Override
    public final void cancelPhoto(Photo photo) {

        logger.debug("==> cancelPhoto");
        // Cancel: both flags cleared.
        photo.locked = false;
        photo.selected = false;
        ThreadPools.highPriorityPool.execute(new PhotoActionRunnable(12, this, photo));
    }

    @Override
    public final boolean isTheLastPhoto() {

        logger.debug("==> isTheLastPhoto");

        // True when the current photo is the final one: 10 photos with 9 operated gives 9 + 1 ==
        // 10.
        return album.getOperatedCount() + 1 == album.getPhotoCount();
    }

    @Override
    public final void deletePhoto(Photo photo) {

        logger.debug("==> deletePhoto");
        // Delete: selected and not locked, the reverse of keep.
        photo.selected = true;
        photo.locked = false;
        ThreadPools.highPriorityPool.execute(new PhotoActionRunnable(19, this, photo));
    }

    @Override
    public final int getTotalPhotoCount() {

        logger.debug("==> getTotalPhotoCount");

        return album.getPhotoCount();
    }

    @Override
    public final String getAlbumFormatDate() {

        logger.debug("==> getAlbumFormatDate");
        return album.dateText;
    }

    @Override
    public final Photo getNextPhoto() {

        logger.debug("==> getNextPhoto");

        int index = album.getOperatedCount() + 1;
        // Looks one past the cursor: with 3 operated, index 4 is returned, or null if the list has
        // only 4 photos.
        return index >= album.photos.size() ? null : album.photos.get(index);
    }

    @Override
    public final Photo getCurrentPhoto() {

        logger.debug("==> getCurrentPhoto");
        // With 3 operated this is photos.get(3), the fourth photo; at least one photo must still
        // be unoperated or the index runs past the list.
        return album.photos.get(album.getOperatedCount());
    }

    @Override
    public final int getDeletedPhotoCount() {

        logger.debug("==> getDeletedPhotoCount");
        // Counts photos matching PhotoStateFilter(0).
        return (int) album.photos.stream().filter(new PhotoStateFilter(0)).count();
    }

    @Override
    public final void getAlbum(long albumId) {

        logger.debug("==> getAlbum");

        OperationView operationView = (OperationView) view;
        if (operationView == null) {
            return;
        }

        album = albumManager.getAlbums().stream().filter(new OperationAlbumFilter(albumId)).findFirst().orElse(null);
        // The view receives the result even when it is null.
        operationView.setAlbum(album);
    }

    @Override
    public final boolean isAlbumOperated() {

        logger.debug("==> isAlbumOperated");
        return album.getPhotoCount() == album.getOperatedCount();
    }

    @Override
    public final long getAlbumId() {

        logger.debug("==> getAlbumId");
        return album.getId();
    }

    @Override
    public final int getOperatedPhotoCount() {

        logger.debug("==> getOperatedPhotoCount");
        return album.getOperatedCount();
    }

    @Override
    public final void releaseHandler() {

        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public final Photo getLastPhoto() {

        logger.debug("==> getLastPhoto");
        // One step behind the cursor, so it needs at least one operated photo; with 0 the index
        // would be -1.
        return album.photos.get(album.getOperatedCount() - 1);
    }
}
