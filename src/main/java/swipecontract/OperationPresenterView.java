/*
 * Declares the swipe screen's presenter calls as defaults, so an implementation overrides only the
 * steps it uses. The defaults return false, zero or null, which callers must accept as "no photo"
 * or "nothing done".
 */
package swipecontract;

import mvp.BaseView;
import screenshot.model.Photo;
import mvp.BaseView;

/**
 * What the swipe clean screen asks of its presenter.
 * The screens that show it implement what they show; each step has a default that does nothing.
 */
public interface OperationPresenterView extends BaseView {
    default void keepPhoto(Photo photo) {}
    default void cancelPhoto(Photo photo) {}
    /**
     * Returning false by default means a presenter without an override never reports that the end
     * of the album has been reached.
     */
    default boolean isTheLastPhoto() { return false; }
    default void deletePhoto(Photo photo) {}
    default int getTotalPhotoCount() { return 0; }
    default String getAlbumFormatDate() { return null; }
    default Photo getNextPhoto() { return null; }
    default Photo getCurrentPhoto() { return null; }
    default int getDeletedPhotoCount() { return 0; }
    default void getAlbum(long albumId) {}
    default boolean isAlbumOperated() { return false; }
    default long getAlbumId() { return 0; }
    default int getOperatedPhotoCount() { return 0; }
    default void releaseHandler() {}
    default Photo getLastPhoto() { return null; }
    /** Whether a step is still running; the presenters here finish each step at once. */
    default boolean isBusy() { return false; }
    /**
     * Forwards to isBusy, so overriding isBusy changes both answers.
     */
    default boolean isProcessing() { return isBusy(); }
}
