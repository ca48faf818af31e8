package alvavel;

import java.util.ArrayList;

/**
 * The similar-photo recycle bin presenter as the screen's buttons reach it.
 */
public interface AlvaVelRecycleBinPresenter {

    /** Puts the given recycled photos back where they came from. */
    void restorePhotos(ArrayList photos);
}
