/*
 * Saves one photo's state through an AlbumManager on whatever thread runs it. The public
 * constructors take the manager from either swipe-clean presenter. run calls savePhotoState
 * whatever the kind, so kind only labels the action.
 */
package app.mivenix;

import ora.lib.swipeclean.ui.presenter.SwipeCleanOperationPresenter;
import ora.lib.swipeclean.ui.presenter.SwipeCleanRecycleBinPresenter;
import screenshot.model.Photo;
import t10.AlbumManager;

/**
 * Saves a swipe-clean photo's mark off the main thread: kind 12 the mark was cancelled, 19 the
 * photo was trashed, 20 it was restored from the recycle bin as kept. The flags are set by the
 * caller, so each kind stores the photo's current state.
 */
public final class PhotoActionRunnable implements Runnable {
    public final int kind;
    public final AlbumManager albumManager;
    public final Photo photo;

    public PhotoActionRunnable(int kind, SwipeCleanOperationPresenter presenter, Photo photo) {
        // The manager is read from the presenter when the task is created, not when it runs.
        this(kind, presenter.albumManager, photo);
    }

    public PhotoActionRunnable(int kind, SwipeCleanRecycleBinPresenter presenter, Photo photo) {
        this(kind, presenter.albumManager, photo);
    }

    private PhotoActionRunnable(int kind, AlbumManager albumManager, Photo photo) {
        this.kind = kind;
        this.albumManager = albumManager;
        this.photo = photo;
    }

    @Override
    public void run() {
        albumManager.savePhotoState(photo);
    }
}
