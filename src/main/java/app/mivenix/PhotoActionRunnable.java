package app.mivenix;

import ora.lib.swipeclean.ui.presenter.SwipeCleanOperationPresenter;
import screenshot.model.Photo;

/**
 * Saves a swipe-clean photo's mark off the main thread. Kind 12: the photo's mark was cancelled,
 * so its stored state is forgotten.
 */
public final class PhotoActionRunnable implements Runnable {
    public final int kind;
    public final SwipeCleanOperationPresenter presenter;
    public final Photo photo;

    public PhotoActionRunnable(int kind, SwipeCleanOperationPresenter presenter, Photo photo) {
        this.kind = kind;
        this.presenter = presenter;
        this.photo = photo;
    }

    @Override
    public void run() {
        presenter.albumManager.savePhotoState(photo);
    }
}
