/*
 * Declares what a recycle bin screen asks of its presenter, with the photo bin's load call passed
 * on to the common reload.
 */
package contract;

import java.util.ArrayList;

import mvp.Presenter;

/**
 * The presenter of a recycle bin screen: loads the recycled items again and deletes for good or
 * restores a selection of them.
 */
public interface RecycleBinPresenter extends Presenter {
    void reloadScreenshots();

    /**
     * The list is raw, so its element type is not checked here; restoreScreenshots takes the same
     * kind of list.
     */
    void deleteScreenshots(ArrayList screenshots);

    void restoreScreenshots(ArrayList screenshots);

    /** The photo recycle bin's name for loading its items again. */
    default void loadRecycledPhotos() {
        // This only passes the call on, so a presenter needs to implement just reloadScreenshots
        // for both names to work.
        reloadScreenshots();
    }
}
