/*
 * When run, the task checks the AdsManager singleton's initialized flag and, only if it is set,
 * logs and asks AdsManager to resume loading.
 */
package common;

import com.velvotra.core.AdsManager;

/**
 * Posted when the network comes back: ads that failed to load for want of a connection are loaded
 * again, once the ads are initialised.
 */
public final class CallbackTask implements Runnable {
    public final Object callback;
    public final int kind;

    public CallbackTask(Object callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        AdsManager adsManager = AdsManager.getInstance();
        // Before initialisation there is nothing to resume, so the task does nothing.
        if (adsManager.initialized) {
            AdsManager.LOGGER.info("Network available, resume ads loading");
            AdsManager.resumeLoadAds(adsManager);
        }
    }
}
