package y10;

import mvp.Presenter;

/**
 * What the swipe-clean main screen asks of its presenter: the albums to go through and their
 * state.
 */
public interface SwipeCleanMainView extends Presenter {

    /** Creates the loader that reads the albums from the media store. */
    void initLoader();

    /** Loads the albums and shows them. */
    void loadAlbums();

    /** The user has left the guide: the albums are loaded for the first time. */
    void startToUse();

    /** Shows the albums again from what is already loaded. */
    void refreshAlbums();

    /** Whether every photo of the album has been kept or deleted. */
    boolean isAlbumOperated(long albumId);

    /** Clears the choices made in the album so it can be gone through again. */
    void recleanAlbum(long albumId);

    /** Cancels a load that is still running. */
    void stopLoading();

    /** Drops what is still posted to the main thread. */
    void releaseHandler();
}
