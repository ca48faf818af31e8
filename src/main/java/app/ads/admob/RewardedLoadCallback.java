/*
 * Receives the result of one rewarded ad request and writes it into the AdmobRewardedAdProvider
 * that made it. Both outcomes set loadingStartTime to 0 so the provider no longer counts a load in
 * flight. Success also stores the ad, records loadedTime for the expiry check and resets retries,
 * while failure drops any held ad and schedules a RewardedRetryTask.
 */
package app.ads.admob;

import android.os.SystemClock;

import androidx.annotation.NonNull;

import app.async.dispatch.RewardedRetryTask;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public final class RewardedLoadCallback extends RewardedAdLoadCallback {
    public final AdmobRewardedAdProvider provider;

    public RewardedLoadCallback(AdmobRewardedAdProvider provider) {
        this.provider = provider;
    }

    @Override
    public void onAdLoaded(@NonNull RewardedAd ad) {
        AdmobRewardedAdProvider.LOGGER.info("==> onAdLoaded");
        provider.rewardedAd = ad;
        provider.retryState.reset();
        provider.loadedTime = SystemClock.elapsedRealtime();
        provider.loadingStartTime = 0;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        AdmobRewardedAdProvider.LOGGER.error("==> onAdFailedToLoad, errorCode: " + loadAdError.getCode() + ", msg: " + loadAdError.getMessage(), null);
        provider.rewardedAd = null;
        provider.loadingStartTime = 0;
        provider.retryState.schedule(new RewardedRetryTask(this, 5));
    }
}
