/*
 * A non-instantiable holder. Implementers of PhotoInfo supply only getTitle and getDateModified,
 * and the default methods forward getName and getTimestamp to them.
 */
package gallery;

import app.interstitial.PhotoViewFragment;

/**
 * Types shared by the photo galleries.
 */
public final class Gallery {

    private Gallery() {
    }

    /**
     * A photo a gallery shows: its title and the time it was taken or changed, which the photo
     * viewer reads as its name and timestamp.
     */
    public interface PhotoInfo extends PhotoViewFragment.PhotoInfo {
        String getTitle();

        long getDateModified();

        @Override
        default String getName() {
            return getTitle();
        }

        @Override
        default long getTimestamp() {
            return getDateModified();
        }
    }
}
