/*
 * Carries an ads manager and a native presenter so that handing the presenter over can be posted
 * and done later.
 */
package tasks;

import com.velvotra.core.AdsManager;

/**
 * Hands a new native presenter to the native ad controller, which fills it once an ad is loaded.
 */
public final class PresenterTask implements Runnable {
    public final int kind;
    public final AdsManager adsManager;
    public final AdsManager.NativeAdPresenterBase<?, ?, ?> presenter;

    public PresenterTask(int kind, AdsManager adsManager, AdsManager.NativeAdPresenterBase<?, ?, ?> presenter) {
        this.kind = kind;
        this.adsManager = adsManager;
        this.presenter = presenter;
    }

    @Override
    public void run() {
        // kind is not read here, so every kind takes the same path, and the presenter is passed to
        // the controller as it was given.
        adsManager.nativeAdController.requestAd(presenter);
    }
}
