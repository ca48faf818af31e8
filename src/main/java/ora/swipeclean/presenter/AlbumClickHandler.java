/*
 * Keeps the screen's context, given once at construction and never replaced, for the album list's
 * click handling to use.
 */
package ora.swipeclean.presenter;

import android.content.Context;

import ora.swipeclean.ui.AlbumAdapter;

/**
 * The swipe-clean album list's link back to its screen, whose context the album click handlers
 * open dialogs and screens with.
 */
public final class AlbumClickHandler implements AlbumAdapter.OnAlbumClickListener {
    public final Context context;

    public AlbumClickHandler(Context context) {
        this.context = context;
    }
}
