/*
 * Handles load failures and engagement events for one native AdMob request, writing back into the
 * AdmobNativeAdProvider that created it. A failed load clears the provider's ad and loading time
 * and schedules a NativeRetryTask. Click, close and impression events pass on only once a
 * presenter has set placement.
 */
package app.ads.admob;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import ads.AdType;
import app.async.dispatch.NativeRetryTask;
import app.callback2.ClickEvent;
import com.velvotra.core.AdsManager.AdEventListener;
import com.google.android.gms.ads.LoadAdError;

import java.util.ArrayList;

public final class NativeAdListener extends AdmobNativeAdProvider.NativeAdListenerBase {
    public final AdmobNativeAdProvider provider;

    public NativeAdListener(AdmobNativeAdProvider provider) {
        this.provider = provider;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        AdmobNativeAdProvider.LOGGER.error("==> onAdFailedToLoad, errorCode: " + loadAdError.getCode() + ", msg: " + loadAdError.getMessage(), null);
        provider.nativeAd = null;
        // Resetting the start time lets the retry pass doLoadAd's 60000 ms loading check.
        provider.loadingStartTime = 0;
        provider.retryState.schedule(new NativeRetryTask(this, 2));
    }

    @Override
    public void onAdClicked() {
        AdmobNativeAdProvider.LOGGER.info("==> onAdClicked");
        // An empty placement means no presenter has attached this ad yet, so the event is dropped.
        if (TextUtils.isEmpty(placement)) {
            return;
        }
        // Clicks go out as a dispatched ClickEvent, not through the listener loop used for closes
        // and impressions.
        provider.adsEventHub.dispatch(new ClickEvent(5, this, placement));
    }

    @Override
    public void onAdClosed() {
        AdmobNativeAdProvider.LOGGER.info("==> onAdClosed");
        if (TextUtils.isEmpty(placement)) {
            return;
        }
        ArrayList listeners = provider.adsEventHub.listeners;
        if (!listeners.isEmpty()) {
            for (AdEventListener listener : (ArrayList<AdEventListener>) listeners) {
                listener.onAdClosed(AdType.Native, placement, requestId);
            }
        }
    }

    @Override
    public void onAdImpression() {
        AdmobNativeAdProvider.LOGGER.info("==> onAdImpression");
        if (TextUtils.isEmpty(placement)) {
            return;
        }
        ArrayList listeners = provider.adsEventHub.listeners;
        if (!listeners.isEmpty()) {
            // An impression is reported to every listener as onAdShowed for the Native type.
            for (AdEventListener listener : (ArrayList<AdEventListener>) listeners) {
                listener.onAdShowed(AdType.Native, placement, requestId);
            }
        }
    }
}
