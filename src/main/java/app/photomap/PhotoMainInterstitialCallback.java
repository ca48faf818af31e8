package app.photomap;

import android.app.Activity;

import app.browser.view.BrowserListView;
import app.utils.InterstitialUtil;

import ora.lib.garvevel.ui.activity.GarveVelMainActivity;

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
     * adapter's data.
     */
    @Override
    public void onFailed(Activity context) {
        BrowserListView browser = (BrowserListView) this.activity.presenterProvider.getPresenter();
        browser.showItems(this.activity.adapter.getData());
    }

    @Override
    public void onClosed() {
        BrowserListView browser = (BrowserListView) this.activity.presenterProvider.getPresenter();
        browser.showItems(this.activity.adapter.getData());
    }

    @Override
    public void onShown() {
    }
}
