/*
 * View side of the swipe-clean recycle bin screen, with five required callbacks and default
 * aliases that forward the presenter's other names to them.
 */
package y10;

import android.content.Context;

import java.util.List;

import mvp.BaseView;
import screenshot.model.Photo;

/**
 * The swipe-clean recycle bin screen as its presenter drives it: the photos marked for deletion
 * in one album, and the progress and result of deleting or restoring them.
 */
public interface RecycleBinView extends BaseView {

    Context getContext();

    /** The album's deleted photos; an empty list closes the screen. */
    void showPhotos(List<Photo> photos);

    void showDeletingProgress();

    /**
     * deleteCount and deleteSize describe the finished deletion, and albumName names the album it
     * came from.
     */
    void showDeletedResult(int deleteCount, long deleteSize, String albumName);

    void showRestoringProgress();

    void onRestoreFinished();

    // The presenter calls the same steps under these names.
    default void showDeletedPhotos(List<Photo> photos) {
        // Each alias only forwards, so implementers override the required method and both names
        // behave the same.
        showPhotos(photos);
    }

    default void showProgress() {
        showDeletingProgress();
    }

    default void showRestoreProgress() {
        showRestoringProgress();
    }
}
