/*
 * Declares the operations the recycle bin screen triggers on its presenter; each task method takes
 * a list of recycled photos.
 */
package similarphotocontract;

import java.util.ArrayList;

import mvp.Presenter;

/**
 * What the similar-photo recycle bin screen asks of its presenter.
 */
public interface PhotoRecycleBinContract extends Presenter {

    /** Deletes the given recycled photos for good. */
    void startLoadTask(ArrayList photos);

    /** Puts the given recycled photos back where they came from. */
    void startDeleteTask(ArrayList photos);

    void releaseResources();

    /** Reloads the recycled photos into the view. */
    void trackScreenView();
}
