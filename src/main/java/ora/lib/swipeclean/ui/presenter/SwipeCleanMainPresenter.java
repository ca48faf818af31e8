/*
 * Presents the swipe-clean album list. attachView fetches the shared AlbumManager from the view's
 * context, and initLoader builds an AlbumLoader whose callback reports back to this presenter.
 * Loading, refreshing and recleaning each run on the high-priority pool, and load and reclean
 * first switch the view to its loading state. Album lookups search AlbumManager's list with a
 * filter built from the album id, so attachView has to run before isAlbumOperated or recleanAlbum.
 * Methods that need the view return early when it is detached.
 */
package ora.lib.swipeclean.ui.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.px_2;

import java.util.List;

import album.AlbumLoader;

import fq.AlbumLoadTask;

import gq.TaskCanceller;

import app.analytics.Logger2;
import app.analytics.ThreadPools;

import m00.AlbumLoadCallback;

import t10.AlbumManager;

import mvp.BasePresenter;

import mvp.BaseView;

import screenshot.model.Album;
import screenshot.model.Photo;

import contract.MainView;
import y10.SwipeCleanMainView;

import a20.AlbumIdFilter;
import a20.OperatedAlbumFilter;
import a20.RecleanAlbumRunnable;

import uiactions.UiActionRunnable;

public class SwipeCleanMainPresenter extends BasePresenter implements SwipeCleanMainView {

    public static final Logger2 logger = Logger2.forClass(SwipeCleanMainPresenter.class);
    /**
     * Main-thread handler whose queued callbacks releaseHandler clears.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public AlbumManager albumManager;
    /**
     * Null until initLoader succeeds; stopLoading tolerates that.
     */
    public AlbumLoader albumLoader;

    @Override
    public final void stopLoading() {

        if (null != albumLoader) {
            AlbumLoadTask task = albumLoader.task;
            // Cancels only a task that exists and isn't already cancelled, so repeated calls do
            // nothing.
            if (task != null && !task.isCancelled()) {
                TaskCanceller.cancel(albumLoader.task);
            }
        }
    }

    @Override
    public final void attachView(BaseView view) {

        albumManager = AlbumManager.getInstance(((MainView) view).getContext());
    }

    @Override
    public final boolean isAlbumOperated(long albumId) {

        logger.debug("==> isAlbumOperated");

        Album album = albumManager.getAlbums().stream().filter(new OperatedAlbumFilter(albumId)).findFirst().orElse(null);
        if (null != album) {
            List<Photo> photos = album.photos;
            // An album counts as operated when it has no photo list, an empty one, or every photo
            // operated: 12 photos with 12 operated gives true, 12 with 11 gives false.
            return photos == null || photos.isEmpty() || album.getPhotoCount() == album.getOperatedCount();
        }
        // An id with no matching album is also reported as operated.
        return true;
    }

    @Override
    public final void refreshAlbums() {

        ThreadPools.highPriorityPool.execute(new UiActionRunnable(this, 6));
    }

    @Override
    public final void loadAlbums() {

        logger.debug("==> loadAlbums");

        MainView mainView = (MainView) view;
        if (mainView == null) {
            return;
        }

        // The request time goes to the background task together with this presenter.
        long requestTime = System.currentTimeMillis();
        mainView.showLoading();
        ThreadPools.highPriorityPool.execute(new px_2(this, requestTime, 2));
    }

    /** The loader saw the media store change: stale kept and trashed records are dropped. */
    public final void refresh() {
        refreshAlbums();
    }

    /** The user has left the guide: the albums are loaded for the first time. */
    public final void startToUse() {
        loadAlbums();
    }

    @Override
    public final void recleanAlbum(long albumId) {

        logger.debug("==> recleanAlbum");

        MainView mainView = (MainView) view;
        if (mainView == null) {
            return;
        }

        Album album = albumManager.getAlbums().stream().filter(new AlbumIdFilter(albumId)).findFirst().orElse(null);
        if (null != album) {
            List<Photo> photos = album.photos;
            // An album with no photos starts no work and the loading state is not shown.
            if (photos != null && !photos.isEmpty()) {
                long requestTime = System.currentTimeMillis();
                mainView.showLoading();
                ThreadPools.highPriorityPool.execute(new RecleanAlbumRunnable(this, album, requestTime));
            }
        }
    }

    @Override
    public final void releaseHandler() {

        // A null token removes every pending callback and message on this handler.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void initLoader() {

        MainView mainView = (MainView) view;
        if (mainView == null) {
            return;
        }

        Context context = mainView.getContext();
        // Without a view or context no loader is built, albumLoader stays null and stopLoading has
        // nothing to cancel.
        if (context == null) {
            return;
        }

        albumLoader = new AlbumLoader(context, new AlbumLoadCallback(this, 6));
    }
}
