/*
 * Presenter for rewarded interstitials that only logs: loading never starts and isReady is always
 * false, so callers never get an ad from it.
 */
package app.ads.admob;

import android.content.Context;

import com.velvotra.core.AdEventBroadcaster;
import com.velvotra.core.AdsManager;

import app.analytics.Logger2;

/**
 * Rewarded interstitials through AdMob. The ad config names no unit for this format, so it never
 * loads and is never ready.
 */
public final class AdmobRewardedInterstitialProvider implements AdsManager.RewardedInterstitialAdPresenter {
    public static final Logger2 LOGGER = new Logger2("AdmobRewardedInterstitialProvider");
    public final Context appContext;
    public final AdEventBroadcaster adsEventHub;

    public AdmobRewardedInterstitialProvider(Context context, AdEventBroadcaster adsEventHub) {
        // The application context is kept instead of the caller's, so holding it does not keep an
        // activity alive.
        this.appContext = context.getApplicationContext();
        this.adsEventHub = adsEventHub;
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public void pauseLoad() {
        LOGGER.info("==> pauseLoadAd");
    }

    @Override
    public void resumeLoad() {
        LOGGER.info("==> resumeLoadAd");
        // Resuming just retries loadAd, which logs and returns.
        loadAd();
    }

    @Override
    public void loadAd() {
        LOGGER.info("RewardedInterstitialAdUnitId is empty, do not load");
    }
}
