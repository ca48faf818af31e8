/*
 * run re-enters the load through listener.provider.doLoadAd, so the retry uses the same provider
 * and listener as the failed attempt.
 */
package app.async.dispatch;

import app.ads.admob.NativeAdListener;

/**
 * Retries a native ad load after a failure, once the retry scheduler's delay has passed.
 */
public final class NativeRetryTask implements Runnable {
    public final NativeAdListener listener;
    public final int kind;

    public NativeRetryTask(NativeAdListener listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void run() {
        listener.provider.doLoadAd();
    }
}
