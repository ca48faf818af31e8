package app.photo.presenter;

import java.util.Set;

/**
 * The similar-photo presenter as the clean confirmation reaches it.
 */
public interface AlvaVelPresenter {

    /** Moves the given photos to the recycle bin. */
    void cleanPhotos(Set photos);
}
