/*
 * Runs one check on whether the init engine screen may finish or must keep waiting for an
 * interstitial. If AdsManager allows an Interstitial for scene "I_InitEngine" but the presenter is
 * missing or not ready, it calls activity.waitAndComplete with the same request and start time and
 * one fewer retry. In every other case, including when ads are not allowed, it calls
 * onInitComplete with the load request.
 */
package app.ui.click;

import com.velvotra.core.AdsManager;

import ads.AdType;
import app.analytics.Logger2;

import ora.lib.main.ui.activity.InitEngineActivity;

public final class InitEngineRetryTask implements Runnable {
    public final Object loadRequest;
    public final InitEngineActivity activity;
    /**
     * Only decremented as it is passed on; this task does not compare it with zero.
     */
    public final int retriesLeft;
    public final long startTime;

    public InitEngineRetryTask(InitEngineActivity activity, Object loadRequest, long startTime, int retriesLeft) {
        this.activity = activity;
        this.loadRequest = loadRequest;
        this.startTime = startTime;
        this.retriesLeft = retriesLeft;
    }

    @Override
    public final void run() {
        Logger2 log = InitEngineActivity.LOG;
        InitEngineActivity activity = this.activity;
        boolean canShow = AdsManager.getInstance().canShowAd(AdType.Interstitial, "I_InitEngine");
        Object loadRequest = this.loadRequest;

        if (canShow) {
            AdsManager.InterstitialAdPresenter adPresenter = AdsManager.getInstance().interstitialAdPresenter;
            if(adPresenter == null || !adPresenter.isReady()) {
                // The interstitial is not ready yet, so wait and check again
                activity.waitAndComplete(loadRequest, this.startTime, this.retriesLeft - 1);
                return;
            }
        }
        activity.onInitComplete(loadRequest);
    }
}
