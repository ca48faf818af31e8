package photoprivacycontract;

import java.util.ArrayList;

import mvp.Presenter;

/**
 * The photo locations presenter as its screen calls it.
 */
public interface GarveVelPresenter extends Presenter {
    /** Drops the results still waiting to be posted to the screen. */
    void cancelPendingCallbacks();

    /** Reloads the photos that carry a location. */
    void onRefresh();

    /** Shows the given photos, grouped by month, and records the time. */
    void showItems(ArrayList photoItems);
}
