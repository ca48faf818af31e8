/*
 * Routes loaded albums to the screen that asked for them.
 */
package m00;

import java.util.List;

import ora.lib.swipeclean.ui.activity.SwipeCleanMainActivity;
import ora.lib.swipeclean.ui.presenter.SwipeCleanMainPresenter;

/**
 * Receives loaded swipe-clean albums; type tells who asked. Type 6: the swipe-clean main
 * presenter, whose screen then shows them.
 */
public final class AlbumLoadCallback {
    public final Object target;
    public final int type;

    public AlbumLoadCallback(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    public final void onAlbumsLoaded(List albums) {
        // Only type 6 is handled; any other type drops the albums.
        if (type == 6) {
            Object view = ((SwipeCleanMainPresenter) target).view;
            // A null view, or one that is not the swipe-clean main activity, fails this check, so
            // nothing is shown once the screen is gone.
            if (view instanceof SwipeCleanMainActivity) {
                ((SwipeCleanMainActivity) view).showAlbums(albums);
            }
        }
    }
}
