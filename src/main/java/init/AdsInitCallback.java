/*
 * Holds the manager and the elapsed-realtime start of initialisation. onInitComplete logs the time
 * taken, marks the manager initialised, builds a presenter for each queued native and banner
 * request, empties both queues, and only then resumes loading.
 */
package init;

import android.os.SystemClock;

import com.velvotra.core.AdProvider;
import com.velvotra.core.AdsManager;
import com.velvotra.core.PendingAdsManager;

import java.util.ArrayList;

/**
 * Told by the ad provider when its SDK has initialised. It marks the ads as initialised, gives the
 * native and banner requests made before that their real presenters, and starts loading.
 */
public final class AdsInitCallback implements AdProvider.AdProviderMarker {
    public final AdsManager adsManager;
    public final long startTime;

    public AdsInitCallback(AdsManager adsManager, long startTime) {
        this.adsManager = adsManager;
        this.startTime = startTime;
    }

    public void onInitComplete() {
        // startTime must come from SystemClock.elapsedRealtime for the cost to be right; for
        // example, a start of 1000 and a current 1350 logs 350ms.
        AdsManager.LOGGER.info("==> onInitComplete, cost: " + (SystemClock.elapsedRealtime() - startTime) + "ms");
        AdsManager adsManager = this.adsManager;
        adsManager.initialized = true;
        PendingAdsManager pendingAdsManager = adsManager.pendingAdsManager;
        // The loop runs over a copy, so changes to the pending list during it do not disturb the
        // iteration.
        for (PendingAdsManager.PendingNativeAdPresenter pending : new ArrayList<>(pendingAdsManager.pendingNativePresenters)) {
            pending.presenter = adsManager.createNativeAdPresenter(pending.loadCallback);
        }
        // Cleared after the loop, once every entry holds its presenter, so no pending request is
        // handled twice.
        pendingAdsManager.pendingNativePresenters.clear();
        for (PendingAdsManager.PendingBannerAdPresenter pending : new ArrayList<>(pendingAdsManager.pendingBannerPresenters)) {
            // Each banner keeps the activity, container, unit id and callback it was queued with.
            pending.presenter = adsManager.createBannerAdPresenter(pending.activity, pending.container, pending.adUnitId, pending.showCallback);
        }
        pendingAdsManager.pendingBannerPresenters.clear();
        // Runs last, after every queued request has its presenter.
        AdsManager.resumeLoadAds(adsManager);
    }
}
