package similarphotocontract;

import java.util.Set;

import mvp.Presenter;

/**
 * What the similar-photo main screen asks of its presenter.
 */
public interface AlvaVelMainContract extends Presenter {

    /** Finds the groups of similar photos. */
    void startScan();

    /** Moves the given photos to the recycle bin and works out the groups left. */
    void startGrouping(Set similarPhotos);

    /** Stops the running tasks and the update subscription. */
    void releaseResources();
}
