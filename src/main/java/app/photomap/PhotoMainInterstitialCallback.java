package app.photomap;

import android.app.Activity;

import app.utils.InterstitialUtil;

import ora.lib.garvevel.ui.activity.GarveVelMainActivity;

import photoprivacycontract.GarveVelPresenter;

/**
 * @brief Interstitial callback that refreshes the photo list.
 */
public final class PhotoMainInterstitialCallback implements InterstitialUtil.InterstitialCallback {
    public final GarveVelMainActivity activity;

    /**
     * @brief Creates callback for main photo interstitial.
     */
    public PhotoMainInterstitialCallback(GarveVelMainActivity activity) {
        this.activity = activity;
    }

    /**
     * A failed ad and a closed ad both lead to the same refresh. The list is shown again from the
     * adapter's photos.
     */
    @Override
    public void onFailed(Activity context) {
        GarveVelPresenter browser = (GarveVelPresenter) this.activity.presenterProvider.getPresenter();
        browser.showItems(this.activity.adapter.photos);
    }

    @Override
    public void onClosed() {
        GarveVelPresenter browser = (GarveVelPresenter) this.activity.presenterProvider.getPresenter();
        browser.showItems(this.activity.adapter.photos);
    }

    @Override
    public void onShown() {
    }
}
