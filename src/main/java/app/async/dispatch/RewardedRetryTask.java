/*
 * run calls callback.provider.doLoadAd, so the retry loads through the same provider and reports
 * to the same callback as the failed attempt.
 */
package app.async.dispatch;

import app.ads.admob.RewardedLoadCallback;

/**
 * Retries a rewarded ad load after a failure, once the retry scheduler's delay has passed.
 */
public final class RewardedRetryTask implements Runnable {
    public final RewardedLoadCallback callback;
    public final int kind;

    public RewardedRetryTask(RewardedLoadCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        callback.provider.doLoadAd();
    }
}
