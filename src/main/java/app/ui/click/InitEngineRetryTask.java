package app.ui.click;

import com.velvotra.core.AdsManager;

import ads.AdType;
import engine.LoadRequest;
import logging.AppLogger;

import ora.lib.main.ui.activity.InitEngineActivity;

/**
 * One check during engine start: goes on if the interstitial is ready or not allowed, otherwise
 * asks the activity to wait again with one fewer retry.
 */
public final class InitEngineRetryTask implements Runnable {
    public final LoadRequest loadRequest;
    public final InitEngineActivity activity;
    public final int retriesLeft;
    public final long startTime;

    public InitEngineRetryTask(InitEngineActivity activity, LoadRequest loadRequest, long startTime, int retriesLeft) {
        this.activity = activity;
        this.loadRequest = loadRequest;
        this.startTime = startTime;
        this.retriesLeft = retriesLeft;
    }

    @Override
    public final void run() {
        AppLogger log = InitEngineActivity.LOG;
        InitEngineActivity activity = this.activity;
        boolean canShow = AdsManager.getInstance().canShowAd(AdType.Interstitial, "I_InitEngine");
        LoadRequest loadRequest = this.loadRequest;

        // When no interstitial may be shown there is nothing to wait for, so start completes at
        // once.
        if (canShow) {
            AdsManager.AdPresenter adPresenter = AdsManager.getInstance().nativeAdPresenter;
            if(adPresenter == null || !adPresenter.isReady()) {
                // The interstitial is not ready yet, so wait and check again
                activity.waitAndComplete(loadRequest, this.startTime, this.retriesLeft - 1);
                return;
            }
        }
        activity.onInitComplete(loadRequest);
    }
}
