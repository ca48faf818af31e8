/*
 * Runs the end of a compression job in two steps on the activity handler. Step 0 only reposts a
 * step-1 copy after 500 ms. Step 1 shows the result either after an interstitial or straight away.
 * Both paths hand off to ResultConsumer, which posts showResultList with the success flag.
 */
package ora.lib.videocompress.ui.activity;

import app.remoteconfig.RemoteConfig;
import com.velvotra.core.AdsManager;

public final class CompressingTaskRunnable implements Runnable {

    public final int step;
    public final VideoCompressingActivity activity;
    public final boolean success;

    public CompressingTaskRunnable(VideoCompressingActivity activity, boolean success, int step) {
        this.step = step;
        this.activity = activity;
        this.success = success;
    }

    @Override
    public void run() {
        if (step == 0) {
            // The reposted copy has step 1, so it takes the else branch and runs once.
            activity.handler.postDelayed(new CompressingTaskRunnable(activity, success, 1), 500);

        } else {
            // The activity may have started closing during the 500 ms delay; then no ad or result
            // is shown.
            if (activity.isFinishing()) {
                return;
            }

            ResultConsumer consumer = new ResultConsumer(activity, success);
            // The remote flag is taken as true when the config does not provide it.
            if (RemoteConfig.getInstance().getBoolean("app", "ShowInterstitialAdBeforeTaskResult", true)) {
                AdsManager adsManager = AdsManager.getInstance();
                ResultAdCallback callback = new ResultAdCallback(activity, consumer);
                if (adsManager.adProvider != null) {
                    AdsManager.InterstitialAdPresenter interstitialHelper = adsManager.interstitialAdPresenter;
                    if (interstitialHelper != null) {
                        interstitialHelper.showAd(activity, "I_TR_VideoCompress", callback);
                        return;
                    }
                }
                // With no ad provider or no interstitial presenter, the same callback's failure
                // path is used, so the result still appears.
                callback.onAdFailedToShow(null);
            } else {
                // Ads are off, so the result is shown with adShown false.
                consumer.accept(Boolean.FALSE);
            }
        }
    }
}
