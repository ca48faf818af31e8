/*
 * Implements the rewarded-interstitial presenter that AdsManager drives through loadAd, pauseLoad,
 * resumeLoad and isReady. loadAd resets the retry scheduler and calls doLoadAd, which only logs.
 * Nothing in this class assigns rewardedInterstitialAd, loadStartTime or loadedTime. Unless
 * another class sets those public fields, isReady returns false and resumeLoad goes on to loadAd.
 */
package ads.mediation;

import android.content.Context;
import android.os.SystemClock;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.velvotra.core.AdsManager;

import adcommon.RetryScheduler;
import adcommon.TestDeviceProvider;
import app.analytics.Logger2;

/**
 * Rewarded interstitials, loaded through Google Mobile Ads line items. The ad config names no unit
 * for this format, so doLoadAd finds nothing to load and no request is made.
 */
public final class MaxRewardedInterstitialAdProvider implements AdsManager.RewardedInterstitialAdPresenter {
    public static final Logger2 logger = new Logger2("MaxRewardedInterstitialAdProvider");
    public final Context context;
    public final RetryScheduler retryCounter = new RetryScheduler();
    public RewardedInterstitialAd rewardedInterstitialAd;
    public long loadStartTime;
    public long loadedTime;

    public MaxRewardedInterstitialAdProvider(Context context) {
        // Keeps the application context, so the provider holds no reference to an activity.
        this.context = context.getApplicationContext();
    }

    @Override
    public boolean isReady() {
        // An ad counts as ready only while it was loaded within the last hour, as
        // TestDeviceProvider.isNotExpired decides.
        return rewardedInterstitialAd != null && TestDeviceProvider.isNotExpired(loadedTime);
    }

    @Override
    public void pauseLoad() {
        logger.debug("==> pauseLoadAd");
        // reset cancels any pending retry and zeroes the count, so a paused provider doesn't
        // reload on its own.
        retryCounter.reset();
    }

    @Override
    public void resumeLoad() {
        logger.debug("==> resumeLoadAd");
        // Skips loading when an ad is ready or a load began less than 60 s ago by elapsedRealtime;
        // for example, a load started 30 s ago counts as still running.
        if (isReady() || (loadStartTime > 0 && SystemClock.elapsedRealtime() - loadStartTime < 60000L)) {
            logger.debug("Is ready or loading, no need to load ad");
        } else {
            loadAd();
        }
    }

    @Override
    public void loadAd() {
        retryCounter.reset();
        doLoadAd();
    }

    public void doLoadAd() {
        logger.debug("==> doLoadAd, retriedTimes: " + retryCounter.retriedTimes);
        logger.debug("RewardedInterstitialAdUnitId is empty, do not load");
    }

    /** The state one chain of line-item loads shares. */
    public static final class LineItemState {
        public final Context context;
        public final String[] lineItemIds;
        public final AdRequest adRequest;
        public final RewardedInterstitialAdLoadCallback callback;
        /**
         * The index into lineItemIds of the line item being tried; it starts at 0.
         */
        public int lineItemIndex;

        public LineItemState(Context context, String[] lineItemIds, AdRequest adRequest, RewardedInterstitialAdLoadCallback callback) {
            this.context = context;
            this.lineItemIds = lineItemIds;
            this.adRequest = adRequest;
            this.callback = callback;
        }
    }
}
