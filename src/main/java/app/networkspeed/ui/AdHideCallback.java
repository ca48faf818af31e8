package app.networkspeed.ui;

import android.view.View;
import android.view.ViewGroup;

import com.velvotra.core.AdsManager;

import ora.lib.networkspeed.ui.activity.NetworkSpeedTestMainActivity;

/**
 * When the native ad fails to show, the ad container is hidden and the activity's banner reference is
 * cleared, so the ad can be released.
 */
public final class AdHideCallback implements AdsManager.NativeAdViewListener {
    
    public final NetworkSpeedTestMainActivity activity;
    public final ViewGroup container;
    
    public AdHideCallback(NetworkSpeedTestMainActivity activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;
    }
    
    @Override
    public void onAdFailedToShow() {
        this.container.setVisibility(View.GONE);
        this.activity.bannerAd = null;
    }
}
