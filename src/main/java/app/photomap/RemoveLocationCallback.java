/*
 * Receives the outcome of an interstitial ad and, whether the ad fails or is closed, passes the
 * adapter's selected photos to the activity's GarveVelPresenter. Showing the ad does nothing. The
 * photos are therefore handled only once the ad is out of the way.
 */
package app.photomap;

import android.app.Activity;

import java.util.ArrayList;

import app.utils.InterstitialUtil;
import ora.lib.garvevel.ui.activity.GarveVelMainActivity;
import photoprivacycontract.GarveVelPresenter;

/**
 * After the interstitial that precedes it, removes the location from the selected photos. A
 * failed ad and a closed ad both lead to the removal.
 */
public final class RemoveLocationCallback implements InterstitialUtil.InterstitialCallback {
    public final GarveVelMainActivity activity;

    public RemoveLocationCallback(GarveVelMainActivity activity) {
        this.activity = activity;
    }

    private void removeLocation() {
        // The provider's result is cast to GarveVelPresenter, so the activity's provider must
        // supply that type.
        GarveVelPresenter presenter = (GarveVelPresenter) activity.presenterProvider.getPresenter();
        // The selection is copied into a new list, so later changes to the adapter's selection do
        // not alter what the presenter received.
        presenter.showItems(new ArrayList(activity.adapter.getSelectedPhotos()));
    }

    @Override
    public void onFailed(Activity context) {
        removeLocation();
    }

    @Override
    public void onClosed() {
        removeLocation();
    }

    @Override
    public void onShown() {
    }
}
