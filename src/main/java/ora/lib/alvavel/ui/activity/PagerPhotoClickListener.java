/*
 * Implements the pager adapter's photo-click interface and holds the viewer activity; this class
 * declares no methods of its own.
 */
package ora.lib.alvavel.ui.activity;

/**
 * The pager's link back to the similar-photo viewer, whose bars a tap on a photo hides or shows.
 */
public final class PagerPhotoClickListener implements AlvaVelImageViewActivity.PhotoPagerAdapter.OnPhotoClickListener {
    public final AlvaVelImageViewActivity activity;

    public PagerPhotoClickListener(AlvaVelImageViewActivity activity) {
        this.activity = activity;
    }
}
