/*
 * Keeps the viewer's current position and photo in step with the ViewPager. It then refreshes the
 * best-photo flag, the page counter in the title and the select mark.
 */
package callback;

import androidx.viewpager.widget.ViewPager;

import ora.lib.alvavel.ui.activity.AlvaVelImageViewActivity;

/**
 * Follows the pages of the similar-photo viewer: the photo shown becomes the current one, and the
 * title, the best-photo star and the select mark follow it.
 */
public final class PhotoPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final AlvaVelImageViewActivity activity;

    public PhotoPageChangeListener(AlvaVelImageViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        activity.currentPosition = position;
        // position indexes photoGroup.photos, so the pager's pages must match that list one to
        // one.
        activity.currentPhoto = activity.photoGroup.photos.get(position);
        // Compared by identity, so only the exact object returned by getBestPhoto sets the flag.
        activity.bestPhotoItem.e = activity.photoGroup.getBestPhoto() == activity.currentPhoto;
        // Shown one-based: the first of 5 photos reads "1 / 5".
        activity.titleBar.getConfigure().setTitle((position + 1) + " / " + activity.photoGroup.photos.size()).apply();
        // Runs last, after currentPhoto has changed, so the select mark reflects the new photo.
        activity.updateSelectState();
    }
}
