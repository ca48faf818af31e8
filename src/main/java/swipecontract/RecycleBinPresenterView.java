/*
 * Declares the recycle-bin presenter calls as defaults, so an implementation overrides only the
 * steps it uses; the unnumbered aliases below forward to them.
 */
package swipecontract;

import java.util.List;
import mvp.BaseView;
import screenshot.model.Photo;
import mvp.BaseView;

/**
 * What the swipe clean recycle bin screen asks of its presenter.
 * The screens that show it implement what they show; each step has a default that does nothing.
 */
public interface RecycleBinPresenterView extends BaseView {
    default void deleteAllDeletedPhotos(long size, List photoList) {}
    default void restoreAllDeletedPhotos(List<Photo> photoList) {}
    default void getDeletedPhotos(long albumId) {}
    default boolean isAllPhotoCompleted() { return false; }
    default String getAlbumFormatDate() { return null; }
    default void restoreDeletedPhoto(Photo photo) {}
    default void releaseHandler() {}

    // The screens call the same steps under these names.
    default void deletePhotos(long size, List photoList) { deleteAllDeletedPhotos(size, photoList); }
    /**
     * Overriding only the long names is enough: the aliases forward, so a screen calling either
     * name reaches the same implementation.
     */
    default void loadPhotos(long albumId) { getDeletedPhotos(albumId); }
    /**
     * Both completion aliases give the same answer, false unless isAllPhotoCompleted is
     * overridden.
     */
    default boolean shouldShowCompletedPage() { return isAllPhotoCompleted(); }
    default boolean isCompleted() { return isAllPhotoCompleted(); }
    default void processItems(List<Photo> photoList) { restoreAllDeletedPhotos(photoList); }
}
